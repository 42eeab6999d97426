/*
 * Integer codes for when analytics reports are sent, from never (0) to batched by interval (6).
 */
package com.quanenix.analytics;

public class ReportPolicy {
	static final int NEVER = 0;
	public static final int BATCH_AT_LAUNCH = 1;	
	static final int ON_ERROR = 2;	
    static final int ON_DEMAND = 3;	
    public static final int DAILY = 4;
    static final int WHEN_IDLE = 5;
    public static final int BATCH_BY_INTERVAL = 6;

}
