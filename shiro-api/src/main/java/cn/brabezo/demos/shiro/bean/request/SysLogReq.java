/*
 * One system log entry to record: the market it belongs to, its text, the system type as a String
 * and the operator's user name. It holds a single marketId, while SysLogFindPageReq filters on a
 * list of them.
 */
package cn.brabezo.demos.shiro.bean.request;

import java.io.Serializable;

/**
 * 系统日志请求实体
 */
public class SysLogReq implements Serializable {

	private static final long serialVersionUID = 3965875329656804758L;

	/** 市场ID */
	private Long marketId;
	/** 日志内容 */
	private String content;
	/** 系统类型 */
	private String systemType;
	/** 操作人 */
	private String createUserName;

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
}
