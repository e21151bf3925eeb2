/*
 * Holds one page of Kuaishou ad income: a result code with an error message, paging counts, and
 * income rows per ad position. Lombok @Data generates the accessors, and every class here is
 * Serializable.
 */
package com.zennerix.mccms.common.model.income.datagrab;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 快手收益
 */
@Data
public class KuaishouIncome implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Success value for result. Because result is a boxed Integer that can be null, comparing it
	 * by unboxing can throw.
	 */
	public static final int RESULT_OK = 1;
	private Integer result;
	private String error_msg;
	private PageInfo page_info;// 分页信息
	private List<Income> data;// 收益列表

	@Data
	public static class PageInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		private Integer current_page;// 当前页号
		private Integer page_size;// 每页数据量
		private Integer total_count;// 总数据量
	}

	@Data
	public static class Income implements Serializable {
		private static final long serialVersionUID = 1L;

		private String date;// 日期
		private String name;// 广告位名称
		private String app_id;// App ID
		private Long position_id;// 广告位 ID
		private Integer impression;// 展示量
		private Integer click;// 广告点击量
		private Double share;
		private Double ctr;// 广告点击展示转化率
		private Double ecpm;// ecpm
		private Integer req_cnt;// 请求量
		private Integer resp_cnt;// 响应量
	}

}
