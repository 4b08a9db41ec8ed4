package cn.brabezo.demos.shiro.facade;

import cn.brabezo.demos.shiro.bean.request.MenuCreateReq;
import cn.brabezo.demos.shiro.bean.request.MenuUpdateReq;
import cn.brabezo.demos.shiro.bean.response.MenuResp;
import cn.brabezo.demos.shiro.bean.response.MenuTreeNode;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Menu queries and edits. Tree results use MenuTreeNode, whose leaves may be operations instead of
 * menus; the WithOperation variants add those operation leaves where a menu has no child menus.
 * Root menus have a null parentId. findTree and findTreeWithOperation take role IDs, not menu IDs.
 */
public interface MenuFacade {
    /**
     * 查询指定ID的菜单
     *
     * @param id 菜单ID
     *
     * @return 菜单响应实体
     */
    MenuResp findById(Long id);

    /**
     * 查询全部根级别菜单
     *
     * @return 菜单响应实体列表
     */
    List<MenuTreeNode> findRoots();

    /**
     * 查询指定菜单的全部子级别菜单
     *
     * @param parentId 父级别ID
     *
     * @return 菜单响应实体列表
     */
    List<MenuTreeNode> findChildren(Long parentId);

    /**
     * 查询指定管理员下的指定菜单的全部子菜单列表
     *
     * @param parentId 父级菜单ID
     * @param roleId   角色ID
     * @param adminId  管理员ID
     *
     * @return 菜单响应实体列表，如果存在子菜单，则显示列表，如果不存在子菜单，则显示对应的操作列表
     */
    List<MenuTreeNode> getChildrenWithOperationProperty(Long parentId, Long roleId, Long adminId);

    /**
     * 查询根级别菜单，当根级别菜单没有子菜单时，再查询根级别菜单对应的操作列表
     *
     * @return 菜单或操作响应实体列表
     */
    List<MenuTreeNode> findRootsWithOperation();

    /**
     * 依据过滤条件查询菜单
     *
     * @param filterMap 过滤集合
     *
     * @return 菜单响应实体列表
     */
    List<MenuResp> findList(Map<String, Object> filterMap);

    /**
     * 依据角色ID查询菜单
     *
     * @param params 条件
     *
     * @return 菜单响应实体列表
     */
    List<MenuResp> findByRoleId(Map<String, Object> params);

    /**
     * 创建菜单
     *
     * @param menuCreateReq 菜单信息请求实体
     */
    boolean create(MenuCreateReq menuCreateReq);

    /**
     * 更新菜单
     *
     * @param menuUpdateReq 菜单信息请求实体
     */
    boolean update(MenuUpdateReq menuUpdateReq);

    /**
     * 删除指定ID的菜单
     *
     * @param ids 菜单ID
     */
    void delete(List<Long> ids);

    /**
     * 查询指定ID集合的完整树节点
     *
     * @param roleIds 角色ID集合
     *
     * @return 完整树节点响应实体
     */
    List<MenuTreeNode> findTree(Set<Long> roleIds);

    /**
     * 查询指定ID集合的完整树节点
     *
     * @param roleIds 角色ID集合
     *
     * @return 完整树节点响应实体
     */
    List<MenuTreeNode> findTreeWithOperation(Set<Long> roleIds);
}
