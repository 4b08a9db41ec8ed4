/*
 * Carries one page of query results together with the total record count and the page number and
 * size that produced it.
 */
package cn.brabezo.framework.common;

import cn.brabezo.framework.utils.BeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述：</b>分页结果
 */
public class Page<T> implements Serializable {

	private static final long serialVersionUID = 5925036428398460435L;

	/** 当前页内容 */
	private List<T> content = new ArrayList<>();
	/** 总记录数 */
	private long total;
	/** 页码 */
	private int pageNumber;
	/** 每页记录数 */
	private int pageSize;

	public Page() {
	}

	public Page(List<T> content, long total, int pageNumber, int pageSize) {
		this.content = content;
		this.total = total;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	/**
	 * 将当前页内容转换为指定类型
	 */
	public <R> Page<R> transform(Class<R> clazz) {
		// Converts each element through a JSON round trip in BeanUtils and copies total and paging
		// values unchanged, so a page of entities can become a page of view objects; null elements
		// stay null.
		return new Page<>(BeanUtils.transform(content, clazz), total, pageNumber, pageSize);
	}

	public List<T> getContent() {
		return content;
	}

	public long getTotal() {
		return total;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}
}
