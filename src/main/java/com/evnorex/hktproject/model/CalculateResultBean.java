package com.evnorex.hktproject.model;

/**
 * Mutable loan calculation result with public double fields and no accessors.
 */
public class CalculateResultBean {
	
	//贷款总额
	public double amountLoanNum; 
	//还款总额
	public double amountRepay;   
	//贷款利息总额
	public double interest;
	//月均还款额
	public double monthAverageRepay;
	//每月应还款
	public double[] monthRepays;

}
