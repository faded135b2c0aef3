/*
 * Supplies loan-calculator data: rate lists parsed from a cached JSON string, a list of 1 to 30
 * year terms, and repayment formulas. Both rate getters read the string stored under JsonTag.RATE,
 * parse it, and copy out business or provident rates only when the parse reports
 * Constant.SUCESS_CODE; otherwise they return an empty list. The calculatInterest overloads cover
 * equal installments and equal principal; the schedule overload calls the four-argument one once
 * per month.
 */
package com.evnorex.hktproject.utils;

import com.evnorex.hktproject.model.RateInfoBean;
import com.evnorex.hktproject.model.RateInfoBeanResult;
import com.evnorex.hktproject.model.RateInfoListBeanResult;
import com.evnorex.hktproject.model.YearInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LoanRateUtils {
    /**
     * Type codes for the rate getters; any other value yields an empty list.
     */
    public static int BUSINESS_RATE = 1;
    public static int PROVIDENT_RATE = 2;
    private static LoanRateUtils instance = null;

    float[] disRate = {1.1f,1.0f,0.85f,0.8f,0.7f};
    String[] disRateStr = {"1.1倍","基准利率","85折","8折","7折"};

    /**
     * date, rateGjj and rateSy are parallel by index: entry i of each rate array belongs to label
     * date[i].
     */
    String[] date = {"15年3月1日利率","14年11月22日利率","12年7月6日利率","12年6月8日利率"};
    float[] rateGjj = {4.0f,4.25f,4.50f,4.70f};
    float[] rateSy = {5.90f,6.15f,6.55f,6.80f};


    public static LoanRateUtils getInstance(){
        if(instance==null){
            instance = new LoanRateUtils();
        }

        return instance;
    }


    public List<RateInfoBean> getRateList(int type){
        List<RateInfoBean> list = new ArrayList<>();

        String value = InfoSharePreferenceUtil.getproperty(JsonTag.RATE);
        if (!StringUtils.isNullOrEmpty(value)) {
            RateInfoBeanResult result = new RateInfoBeanResult(value);
            if(result.mReturnCode == Constant.SUCESS_CODE){

                if(type==BUSINESS_RATE){
                    list.addAll(result.getBusinessRate());
                }else if(type==PROVIDENT_RATE){
                    list.addAll(result.getProvidentRate());
                }
            }
        }

        return list;
    }


    /**
     * Same flow as getRateList, but parses with RateInfoListBeanResult and returns the
     * loancalculate package's RateInfoBean type.
     */
    public ArrayList<com.example.administrator.loancalculate.model.RateInfoBean> getRateListByType(int type){
        ArrayList<com.example.administrator.loancalculate.model.RateInfoBean> list = new ArrayList<>();


        String value = InfoSharePreferenceUtil.getproperty(JsonTag.RATE);
        if (!StringUtils.isNullOrEmpty(value)) {
            RateInfoListBeanResult result = new RateInfoListBeanResult(value);
            if(result.mReturnCode == Constant.SUCESS_CODE){

                if(type==BUSINESS_RATE){
                    list.addAll(result.getBusinessRate());
                }else if(type==PROVIDENT_RATE){
                    list.addAll(result.getProvidentRate());
                }
            }
        }


        return list;
    }


    public List<YearInfoBean> getYearList(){
        List<YearInfoBean> list = new ArrayList<>();
        // Builds 30 entries, i = 1 to 30, each labelled with years and months; for example, i = 5
        // gives "5年(60月)".
        for (int i=1;i<31;i++){
            YearInfoBean yearInfoBean = new YearInfoBean();
            yearInfoBean.setNumOfYear(i);
            yearInfoBean.setStrOfYear(i+"年("+i*12 +"月)");

            list.add(yearInfoBean);
        }
        return list;
    }



    /**
     * Equal-installment payment with r = rate/12: num*r*(1+r)^n/((1+r)^n-1). For num = 120000,
     * rate = 0.06 and months = 12, r = 0.005, giving about 10328 a month. A rate of 0 gives 0/0,
     * which is NaN.
     */
    public  double calculatInterest(double num,double rate,int months){

        rate = rate/12;

        return num*rate*Math.pow(1+rate,months)/(Math.pow(1+rate,months)-1);
    }

    // 每个月的还款额
    public  double[] calculatInterest(int year, double rate, double num){

        // Equal-principal schedule. rate is made monthly here, so the four-argument overload
        // receives the monthly rate directly.
        int months = year*12;

        double[] list = new double[months];

        rate = rate/12;

        for (int i = 0;i<months;i++){
            // _num is the principal repaid before month i; with num = 120000 and 12 months, month
            // 6 has 60000 repaid.
            double _num = i*num/months;
            list[i] = calculatInterest(num,rate,months,_num);
        }

        return list;
    }


    /**
     * One equal-principal month: the fixed share num/months plus interest on the balance. For num
     * = 120000, months = 12, rate = 0.005 and _num = 60000, the result is 10000 + 300 = 10300.
     */
    public  double calculatInterest(double num,double rate,int months,double _num){
        return num/months + (num-_num)*rate;
    }

}
