/*
 * Builds a comma-joined list of single-quoted values, reading the named bean property of each
 * element.
 */
package com.ag.base;

import java.util.List;
import java.util.stream.Collectors;
import org.springframework.beans.BeanWrapperImpl;

public class SqlUtil<T> {

	public String getAddInIds(List<T> list, String field) {
		// An empty list gives an empty string.
		return list.stream().map(o -> "'" + new BeanWrapperImpl(o).getPropertyValue(field) + "'").collect(Collectors.joining(","));
	}
}
