/*
 * Dubbo provider for the menu tree and its operations, delegating to MenuService. The tree queries
 * return MenuTreeNode lists built by the service, except findRoots, which converts the service
 * result here. Flat queries copy results into MenuResp. Create and update take request objects and
 * return the service's success flag.
 */
package cn.brabezo.demos.shiro.facade.impl;

import cn.brabezo.demos.shiro.bean.request.MenuCreateReq;
import cn.brabezo.demos.shiro.bean.request.MenuUpdateReq;
import cn.brabezo.demos.shiro.bean.response.MenuResp;
import cn.brabezo.demos.shiro.bean.response.MenuTreeNode;
import cn.brabezo.demos.shiro.facade.MenuFacade;
import cn.brabezo.demos.shiro.service.MenuService;
import cn.brabezo.demos.shiro.service.OperationService;
import cn.brabezo.framework.utils.BeanUtils;

import com.alibaba.dubbo.config.annotation.Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

@Service
public class MenuFacadeImpl implements MenuFacade {
	
	@Resource(name="menuService")
	private MenuService menuService;
	@Resource(name="operationService")
	private OperationService operationService;
	
	@Override
	public MenuResp findById(Long id) {
		return BeanUtils.toBean(menuService.getById(id), MenuResp.class);
	}

	@Override
    public List<MenuTreeNode> findRoots() {
        // An empty map is passed as the query parameters.
        Map<String, Object> paramMap = new HashMap<>();
	    return BeanUtils.transform(menuService.findRoots(paramMap), MenuTreeNode.class);
    }
    
    @Override
    public List<MenuTreeNode> findChildren(Long parentId) {
        // The children of parentId come back from the service already as tree nodes.
        return menuService.getChildren(parentId);
    }
    
    @Override
    public List<MenuTreeNode> findRootsWithOperation() {
        return menuService.findRootsWithOperation();
    }
    
    @Override
    public List<MenuTreeNode> getChildrenWithOperationProperty(Long parentId, Long roleId, Long adminId) {
        // Both roleId and adminId are forwarded; how operations are marked for them is decided by
        // MenuService.
        return menuService.getChildrenWithOperationProperty(parentId, roleId, adminId);
    }
	
    @Override
    public List<MenuResp> findList(Map<String, Object> paramMap) {
        // The service is queried with three null arguments. Each pass of the loop writes the same
        // "menuId" key into the caller's map, so afterwards the map holds the last menu's ID, or
        // is unchanged when the list is empty.
        List<MenuResp> respList = BeanUtils.transform(menuService.findList(null, null, null), MenuResp.class);
        for(MenuResp menu : respList) {
            paramMap.put("menuId", menu.getId());
        }
        return respList;
    }
    
    @Override
    public List<MenuResp> findByRoleId(Map<String, Object> paramMap) {
        // The caller's map serves first as the query criteria and then receives "menuId" of the
        // last result, as in findList.
        List<MenuResp> respList = BeanUtils.transform(menuService.findByRoleId(paramMap), MenuResp.class);
        for(MenuResp menu : respList) {
            paramMap.put("menuId", menu.getId());
        }
        return respList;
    }
	

	@Override
	public boolean create(MenuCreateReq req) {
		return menuService.create(req);
	}

	@Override
	public boolean update(MenuUpdateReq req) {
		return menuService.update(req);
	}


	@Override
	public void delete(List<Long> ids) {
		// Deletes all the given IDs in one batch call.
		menuService.removeByIds(ids);
	}
	
    @Override
    public List<MenuTreeNode> findTreeWithOperation(Set<Long> roleIds) {
        // The role IDs are a set, so duplicates are already collapsed before the service builds
        // the tree.
        return menuService.findTreeWithOperation(roleIds);
    }
    
    @Override
    public List<MenuTreeNode> findTree(Set<Long> roleIds) {
        return menuService.findTree(roleIds);
    }
}
