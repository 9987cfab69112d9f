/*
 * Service codes and names and the vessel name of one voyage row.
 */
package com.ag.entity.ship;

import lombok.Data;

@Data
public class VesselVoyage {
	private String service;
	private String oservice;
	private String serviceName;
	private String oserviceName;
	private String vesselName;
	private String isJk;
}
