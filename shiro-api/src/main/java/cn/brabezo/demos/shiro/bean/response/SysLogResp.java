/*
 * Serializable bean for one system log entry: market id, content, system type string, operator
 * name and creation time. SysLogEntity declares all of these itself except the time.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;
import java.util.Date;

/**
 * 系统日志响应实体
 */
public class SysLogResp implements Serializable {

	private static final long serialVersionUID = 645198181100374566L;

	/** 主键 */
	private Long id;
	/** 市场ID */
	private Long marketId;
	/** 日志内容 */
	private String content;
	/** 系统类型 */
	private String systemType;
	/** 操作人 */
	private String createUserName;
	/** 操作时间 */
	private Date createTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMarketId() {
		return marketId;
	}

	public void setMarketId(Long marketId) {
		this.marketId = marketId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSystemType() {
		return systemType;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	/**
	 * Date is mutable and the field is returned as is, so changing the returned object also
	 * changes this bean.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
