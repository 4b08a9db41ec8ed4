/*
 * Serializable response bean for a generated code: the current code, starting sequence number,
 * default code value and its format, serial and random digit counts, and a system type prefix.
 * Every member is a plain accessor with no checks or derived values, so each boxed field stays
 * null until it is set.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;

public class CodeResp implements Serializable {
	/**
	 * A fixed version id means Java serialization does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 2629383088274780719L;
	/**
	 * 当前序列号
	 */
	private String code;
	/**
	 * 起始序列号
	 */
	private Long beginSeqNo;
	/**
	 * 默认码值
	 */
	private String fixCode;
	/**
	 * 默认码值格式
	 */
	private String fixFormat;
	/**
	 * 序列号位数
	 */
	private Integer serialBit;
	/**
	 * 随机数位数
	 */
	private Integer randomBit;
	/**
	 * 系统类型前缀
	 */
	private String perfix;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Long getBeginSeqNo() {
		return beginSeqNo;
	}

	public void setBeginSeqNo(Long beginSeqNo) {
		this.beginSeqNo = beginSeqNo;
	}

	public String getFixCode() {
		return fixCode;
	}

	public void setFixCode(String fixCode) {
		this.fixCode = fixCode;
	}

	public String getFixFormat() {
		return fixFormat;
	}

	public void setFixFormat(String fixFormat) {
		this.fixFormat = fixFormat;
	}

	public Integer getSerialBit() {
		return serialBit;
	}

	public void setSerialBit(Integer serialBit) {
		this.serialBit = serialBit;
	}

	public Integer getRandomBit() {
		return randomBit;
	}

	public void setRandomBit(Integer randomBit) {
		this.randomBit = randomBit;
	}

	public String getPerfix() {
		return perfix;
	}

	public void setPerfix(String perfix) {
		this.perfix = perfix;
	}
}
