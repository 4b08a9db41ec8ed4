/*
 * Access to system log configurations: every entry, the set of their paths and the set of their
 * types, creation, and those same three views limited to one administrator.
 */
package cn.brabezo.demos.shiro.facade;

import cn.brabezo.demos.shiro.bean.request.SysLogConfigReq;
import cn.brabezo.demos.shiro.bean.response.SysLogConfigResp;

import java.util.List;
import java.util.Set;

public interface SysLogConfigFacade {

    List<SysLogConfigResp> getAll();

    Set<String> getAllPaths();

    Set<String> getAllTypes();

    void create(SysLogConfigReq config);

    List<SysLogConfigResp> findAllByAdminId(Long adminId);

    Set<String> findAllPathsByAdminId(Long adminId);

    Set<String> findAllTypesAdminId(Long adminId);
}
