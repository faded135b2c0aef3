package com.evnorex.hktproject.model;

/**
 * Mutable loan calculation result with public float fields and no accessors.
 */
public class CalculateResultBean {
	
	//贷款总额
	public float amountLoanNum; 
	//还款总额
	public float amountRepay;   
	//贷款利息总额
	public float interest;
	//月均还款额
	public float monthAverageRepay;
	//每月应还款
	public float[] monthRepays;

}
