package com.quanenix.analytics;

//Gender is an enum for player gender, values are Female, Male, Unknown
public enum Gender {
	/**
	 * Declaration order fixes ordinals: Male 0, Female 1, Unknown 2.
	 */
	Male,
	Female,
	Unknown
}
