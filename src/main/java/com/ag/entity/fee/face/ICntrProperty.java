/*
 * Container number, work way and consignee code, which are copied onto matching export containers.
 */
package com.ag.entity.fee.face;

public interface ICntrProperty {

	String getCntr();

	String getWorkWay();

	String getShipConsignCod();

	void setShipConsignCod(String shipConsignCod);
}
