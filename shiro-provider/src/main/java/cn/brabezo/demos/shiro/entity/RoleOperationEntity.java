/*
 * Row of the sys_role_operation table, mapped through the MyBatis-Plus table name annotation. Each
 * row links one role to one operation by their IDs. Any other fields and behaviour are inherited
 * from DataEntity.
 */
package cn.brabezo.demos.shiro.entity;

import cn.brabezo.framework.entity.DataEntity;

import com.baomidou.mybatisplus.annotation.TableName;

@TableName(value = "sys_role_operation")
public class RoleOperationEntity extends DataEntity<RoleOperationEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 角色ID
     */
    private Long roleId;
    /**
     * 操作ID
     */
    private Long operationId;


    public Long getRoleId() {
        return this.roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

 
    public Long getOperationId() {
        return this.operationId;
    }

    public void setOperationId(Long operationId) {
        this.operationId = operationId;
    }

}
