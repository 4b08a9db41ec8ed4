/*
 * Holds one sort condition, a column name plus an ascending flag, which BaseServiceImpl.toWrapper
 * applies in list order.
 */
package cn.brabezo.framework.common;

import java.io.Serializable;

/**
 * <b>功能描述：</b>排序条件
 */
public class Order implements Serializable {

	private static final long serialVersionUID = 3263475032950542461L;

	/** 列名 */
	private String property;
	/** 是否升序 */
	private boolean asc;

	public Order() {
	}

	public Order(String property, boolean asc) {
		this.property = property;
		this.asc = asc;
	}

	/**
	 * Only descending has a factory; ascending needs the constructor with true.
	 */
	public static Order desc(String property) {
		return new Order(property, false);
	}

	public String getProperty() {
		return property;
	}

	public boolean isAsc() {
		return asc;
	}
}
