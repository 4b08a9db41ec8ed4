package cn.brabezo.demos.shiro.facade;

import cn.brabezo.demos.shiro.bean.request.DictReq;
import cn.brabezo.demos.shiro.bean.response.DictResp;
import cn.brabezo.framework.common.Page;
import cn.brabezo.framework.common.Pageable;

import java.util.List;

/**
 * Dictionary create, read, update and delete. remove is varargs, so a call with no IDs compiles
 * and passes an empty array.
 */
public interface DictFacade {
    /**
     * 创建数据字典
     *
     * @param dict 数据字典请求实体
     */
    void create(DictReq dict);

    /**
     * 更新数据字典
     *
     * @param dict 数据字典请求实体
     */
    void update(DictReq dict);

    /**
     * 查询指定ID的数据字典
     *
     * @param id 数据字典ID
     *
     * @return 数据字典响应实体
     */
    DictResp findById(Long id);

    /**
     * 查询全部数据字典
     *
     * @return 数据字典响应实体列表
     */
    List<DictResp> findAll();

    /**
     * 分页查询数据字典
     *
     * @param pageRequest 分页请求对象
     *
     * @return 数据字典响应实体分页信息
     */
    Page<DictResp> findPage(Pageable pageRequest);

    /**
     * 删除指定ID的数据字典
     *
     * @param ids 数据字典ID
     */
    void remove(Long... ids);

    /**
     * This is the only lookup by dictionary code rather than by ID.
     */
    DictResp findByCode(String code);
}
