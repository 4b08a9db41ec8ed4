/*
 * Collects paging input, a 1-based page number and a page size defaulting to 20, plus the filter
 * and order lists that BaseServiceImpl.findPage turns into a paged query.
 */
package cn.brabezo.framework.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述：</b>分页请求
 */
public class Pageable implements Serializable {

	private static final long serialVersionUID = -3930180379790344299L;

	/** 页码，从1开始 */
	private int pageNumber = 1;
	/** 每页记录数 */
	private int pageSize = 20;
	/** 过滤条件 */
	private List<Filter> filters = new ArrayList<>();
	/** 排序条件 */
	private List<Order> orders = new ArrayList<>();

	public void addFilter(Filter filter) {
		filters.add(filter);
	}

	public void addOrder(Order order) {
		orders.add(order);
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Returns the live list, not a copy, so callers can add conditions directly through it as well
	 * as through addFilter.
	 */
	public List<Filter> getFilters() {
		return filters;
	}

	public List<Order> getOrders() {
		return orders;
	}
}
