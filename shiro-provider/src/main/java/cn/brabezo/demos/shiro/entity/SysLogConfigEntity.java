/*
 * MyBatis-Plus entity for sys_log_config, where each row ties an admin id to a request path and a
 * log type string. LogConfigService declares lookups that collect these paths and types into sets,
 * either for all admins or for one.
 */
package cn.brabezo.demos.shiro.entity;

import cn.brabezo.framework.entity.DataEntity;

import com.baomidou.mybatisplus.annotation.TableName;

/**
 * 日志配置
 */
@TableName(value = "sys_log_config")
public class SysLogConfigEntity extends DataEntity<SysLogConfigEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 管理员ID
     */
    private Long adminId;
    /**
     * 记录日志的请求路径
     */
    private String path;
    /**
     * 日志类型
     */
    private String type;

    public Long getAdminId() {
        return this.adminId;
    }

    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
