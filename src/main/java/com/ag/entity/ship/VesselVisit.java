/*
 * A vessel visit row; only the eta column is mapped.
 */
package com.ag.entity.ship;

import java.util.Date;
import lombok.Data;

@Data
public class VesselVisit {
	private Date eta;
}
