/*
 * MyBatis-Plus entity for sys_log holding one record's market id, content, system type and
 * operator name. SysLogResp also carries a creation time that this class does not declare itself.
 * LogService declares a call that clears every log row.
 */
package cn.brabezo.demos.shiro.entity;

import cn.brabezo.framework.entity.DataEntity;

import com.baomidou.mybatisplus.annotation.TableName;

/**
 * 系统日志
 */
@TableName(value = "sys_log")
public class SysLogEntity extends DataEntity<SysLogEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 市场ID
     */
    private Long marketId;
    /**
     * 日志内容
     */
    private String content;
    /**
     * 系统类型
     */
    private String systemType;
    /**
     * 操作人
     */
    private String createUserName;

    public Long getMarketId() {
        return this.marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stored as a String, while menus carry their systemType as an Integer.
     */
    public String getSystemType() {
        return this.systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getCreateUserName() {
        return this.createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }
}
