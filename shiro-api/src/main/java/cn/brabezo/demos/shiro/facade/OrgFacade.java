/*
 * Organization hierarchy service contract: lookup by id, root entries, direct children, the full
 * tree under a parent as OrgFullResp, and create, update and delete.
 */
package cn.brabezo.demos.shiro.facade;

import cn.brabezo.demos.shiro.bean.request.OrgCreateReq;
import cn.brabezo.demos.shiro.bean.request.OrgUpdateReq;
import cn.brabezo.demos.shiro.bean.response.OrgFullResp;
import cn.brabezo.demos.shiro.bean.response.OrgResp;

import java.util.List;

public interface OrgFacade {

    OrgResp findById(Long orgId);

    List<OrgResp> findRoots();

    List<OrgResp> findChildren(Long parentId);

    List<OrgFullResp> findTree(Long parentId);

    void create(OrgCreateReq org);

    void update(OrgUpdateReq org);

    void delete(Long orgId);
}
