/*
 * Holds one income report as plain data: totals in Summary, paging in Pagination and one Entitie
 * per row in DataList. Lombok generates the accessors, equals/hashCode and toString.
 */
package com.zennerix.mccms.common.model.income.datagrab;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * 穿山甲
 */

@Data
@ToString
public class OceanengineIncome implements Serializable {

	/**
	 * Version tag that Java serialization checks when reading a stored instance back.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Field names start with capitals, so Lombok derives accessors like getCompareSummary.
	 */
	private CompareSummaryBean CompareSummary;
	
	private Object ExtraField;
	
	private PaginationBean Pagination;
	
	private SummaryBean Summary;
	
	private List<?> CompareDataList;
	
	private List<Entitie> DataList;

	/**
	 * Has no fields, so its generated toString prints only the class name and empty parentheses.
	 */
	@Data
	@ToString
	public static class CompareSummaryBean {
	}

	@Data
	@ToString
	public static class PaginationBean {
		
		private int Current;
		
		private int PageSize;
		
		private int Total;
		
	}

	@Data
	@ToString
	public static class SummaryBean {
			
		private int Click;
		
		private int Cpm;
		
		private int Ctr;
		
		private String Currency;
		
		private String EndDate;
		
		private int Impression;
		
		private double Income;
		
		private String StartDate;
		
	}

	@Data
	@ToString
	public static class Entitie {
		
		private int AccessMethod;
		
		private int AppCodeType;
		
		private int Click;
		
		private int CodeId;
		
		private String CodeName;
		
		private int Cpm;
		
		private int Ctr;
		
		private String Currency;
		
		private String EndDate;
		
		private int Impression;
		
		/**
		 * Income is the only fractional figure; counts and rates are ints.
		 */
		private double Income;
		
		private int SiteId;
		
		private String SiteName;
		
		private String Source;
		
		private String StartDate;
		
	}
	
}
