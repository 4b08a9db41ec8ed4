/*
 * Describes one query condition as a column name, an operator and a value, with a factory method
 * for each of the four operators. BaseServiceImpl.toWrapper turns each Filter into a query clause.
 * There, in expects the value to be a Collection, and anything other than in, ge or lt falls back
 * to equality.
 */
package cn.brabezo.framework.common;

import java.io.Serializable;

/**
 * <b>功能描述：</b>查询过滤条件
 */
public class Filter implements Serializable {

	private static final long serialVersionUID = -8712382358441065075L;

	/**
	 * 运算符
	 */
	public enum Operator {
		eq, in, ge, lt
	}

	/** 列名 */
	private String property;
	/** 运算符 */
	private Operator operator;
	/** 值 */
	private Object value;

	public Filter() {
	}

	public Filter(String property, Operator operator, Object value) {
		this.property = property;
		this.operator = operator;
		this.value = value;
	}

	public static Filter eq(String property, Object value) {
		return new Filter(property, Operator.eq, value);
	}

	public static Filter in(String property, Object value) {
		return new Filter(property, Operator.in, value);
	}

	public static Filter ge(String property, Object value) {
		return new Filter(property, Operator.ge, value);
	}

	public static Filter lt(String property, Object value) {
		return new Filter(property, Operator.lt, value);
	}

	public String getProperty() {
		return property;
	}

	public Operator getOperator() {
		return operator;
	}

	public Object getValue() {
		return value;
	}
}
