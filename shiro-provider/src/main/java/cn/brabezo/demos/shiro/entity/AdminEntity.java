/*
 * MyBatis-Plus entity mapped to the sys_admin table, holding account credentials and login
 * tracking; its id comes from DataEntity. AdminServiceImpl writes partial copies of it so that
 * only the login or password columns are updated.
 */
package cn.brabezo.demos.shiro.entity;

import cn.brabezo.framework.entity.DataEntity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

/**
 * 管理员（人员账号）
 */
@TableName(value = "sys_admin")
public class AdminEntity extends DataEntity<AdminEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 用户名
     */
    private String username;
    /**
     * 密码（MD5）
     */
    private String password;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 最后登录IP
     */
    private String lastLoginIp;
    /**
     * 最后登录时间
     */
    private Date lastLoginTime;
    /**
     * 连续登录失败次数
     */
    private Integer loginFailureCount;

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLastLoginIp() {
        return this.lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public Date getLastLoginTime() {
        return this.lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    /**
     * This is an Integer, so an unset column reads as null. AdminServiceImpl.loginFailure counts
     * null as zero failures, so the first failure stores 1, and login resets the count to 0.
     */
    public Integer getLoginFailureCount() {
        return this.loginFailureCount;
    }

    public void setLoginFailureCount(Integer loginFailureCount) {
        this.loginFailureCount = loginFailureCount;
    }
}
