/*
 * Administrator service contract: lookup by id, username or mobile, recording a failed login with
 * its IP, and login that returns an AdminSession for a token and IP. It also covers logout, a menu
 * tree per admin and system type, password change wrapped in an AppResponse, listing from a
 * parameter map, role lookup and update.
 */
package cn.brabezo.demos.shiro.facade;

import cn.brabezo.demos.shiro.bean.response.AdminResp;
import cn.brabezo.demos.shiro.bean.response.AdminRoleResp;
import cn.brabezo.demos.shiro.bean.response.MenuTreeNode;
import cn.brabezo.demos.shiro.common.AdminSession;
import cn.brabezo.framework.common.AppResponse;

import java.util.List;
import java.util.Map;

public interface AdminFacade {

    AdminResp findById(Long adminId);

    AdminResp findByUsername(String username);

    AdminResp findByMobile(String mobile);

    boolean loginFailure(Long adminId, String ip);

    AdminSession login(Long adminId, String token, String ip);

    void logout(Long adminId);

    List<MenuTreeNode> findMenus(Long adminId, Integer systemType);

    AppResponse<Boolean> updatePassword(Long id, String oldPassword, String password);

    List<AdminResp> findList(Map<String, Object> paramMap);

    List<AdminRoleResp> findAdminRolesByAdminId(Long adminId);

    /**
     * 更新管理员
     * @param admin
     */
    void update(AdminResp admin);

}
