package com.adjust.sdk;

/** Stand-in for the Adjust SDK (not the real one): an event with its optional revenue. */
public class AdjustEvent {
	public final String eventToken;
	public Double revenue;
	public String currency;

	public AdjustEvent(String eventToken) {
		this.eventToken = eventToken;
	}

	/**
	 * Takes any value; the Adjust SDK rejects a negative revenue or a missing currency.
	 */
	public void setRevenue(double revenue, String currency) {
		this.revenue = revenue;
		this.currency = currency;
	}
}
