/*
 * Integration test that starts the provider application and drives it through its facades against
 * the real database and Redis. Every name it writes carries unique, built from System.nanoTime, so
 * rows left by earlier runs do not collide with lookups by name. Each test creates its own data,
 * reads it back by that value to learn generated ids, then checks sessions, password storage, role
 * grants, the org tree, dictionary memos and log paging.
 */
package cn.brabezo.demos.shiro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.brabezo.demos.shiro.bean.request.DictReq;
import cn.brabezo.demos.shiro.bean.request.MenuCreateReq;
import cn.brabezo.demos.shiro.bean.request.OrgCreateReq;
import cn.brabezo.demos.shiro.bean.request.PersonCreateReq;
import cn.brabezo.demos.shiro.bean.request.RoleCreateReq;
import cn.brabezo.demos.shiro.bean.request.SysLogConfigReq;
import cn.brabezo.demos.shiro.bean.request.SysLogFindPageReq;
import cn.brabezo.demos.shiro.bean.request.SysLogReq;
import cn.brabezo.demos.shiro.bean.response.AdminResp;
import cn.brabezo.demos.shiro.bean.response.DictItemResp;
import cn.brabezo.demos.shiro.bean.response.DictResp;
import cn.brabezo.demos.shiro.bean.response.MenuResp;
import cn.brabezo.demos.shiro.bean.response.MenuTreeNode;
import cn.brabezo.demos.shiro.bean.response.OrgFullResp;
import cn.brabezo.demos.shiro.bean.response.OrgResp;
import cn.brabezo.demos.shiro.bean.response.SysLogResp;
import cn.brabezo.demos.shiro.common.AdminSession;
import cn.brabezo.demos.shiro.common.SystemRedisConstant;
import cn.brabezo.demos.shiro.config.Application;
import cn.brabezo.demos.shiro.enums.OrgType;
import cn.brabezo.demos.shiro.enums.SystemType;
import cn.brabezo.demos.shiro.facade.AdminFacade;
import cn.brabezo.demos.shiro.facade.DictFacade;
import cn.brabezo.demos.shiro.facade.MenuFacade;
import cn.brabezo.demos.shiro.facade.OperationFacade;
import cn.brabezo.demos.shiro.facade.OrgFacade;
import cn.brabezo.demos.shiro.facade.PersonFacade;
import cn.brabezo.demos.shiro.facade.RoleFacade;
import cn.brabezo.demos.shiro.facade.SysLogConfigFacade;
import cn.brabezo.demos.shiro.facade.SysLogFacade;
import cn.brabezo.demos.shiro.utils.DictUtils;
import cn.brabezo.demos.shiro.bean.response.OperationResp;
import cn.brabezo.framework.common.Filter;
import cn.brabezo.framework.common.Page;
import cn.brabezo.framework.common.Pageable;
import cn.brabezo.framework.utils.MD5Utils;
import cn.brabezo.framework.utils.PasswordUtils;
import cn.brabezo.starter.redis.common.utils.RedisJsonUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@SpringBootTest(classes = Application.class)
@ExtendWith(OutputCaptureExtension.class)
class ShiroProviderTest {

	@Autowired AdminFacade adminFacade;
	@Autowired PersonFacade personFacade;
	@Autowired RoleFacade roleFacade;
	@Autowired MenuFacade menuFacade;
	@Autowired OperationFacade operationFacade;
	@Autowired OrgFacade orgFacade;
	@Autowired DictFacade dictFacade;
	@Autowired SysLogFacade sysLogFacade;
	@Autowired SysLogConfigFacade sysLogConfigFacade;

	/**
	 * JUnit makes a new instance for each test method by default, so each test gets its own value.
	 */
	private final String unique = "t" + System.nanoTime();

	/**
	 * Creates a person with password "secret" and reads it back by username to get the id and
	 * stored password.
	 */
	private AdminResp createPerson() {
		PersonCreateReq person = new PersonCreateReq();
		person.setUsername(unique);
		person.setPassword("secret");
		personFacade.create(person);
		return adminFacade.findByUsername(unique);
	}

	private static void assertSalted(String password, String stored) {
		// A plain or MD5 hex value never begins with "$2", so the stored value must be in the
		// encoded form and also match the plain password.
		assertTrue(stored.startsWith("$2") && PasswordUtils.matches(password, stored));
	}

	@Test
	void loginStoresSessionAndLogoutEndsIt() {
		AdminResp admin = createPerson();
		assertSalted("secret", admin.getPassword());

		// The token is any string; the session must then be found in Redis under the key filled
		// from it, holding the admin's id.
		AdminSession session = adminFacade.login(admin.getId(), unique + "-token", "127.0.0.1");
		String tokenKey = SystemRedisConstant.SESSION_TOKEN_USER.fill(unique + "-token").getKey();
		assertEquals(admin.getId(), ((AdminSession) RedisJsonUtils.get(tokenKey)).getAdminId());
		assertEquals(unique, session.getUsername());

		// Logout must clear both directions: the token-to-session key and the admin-id-to-token
		// key.
		adminFacade.logout(admin.getId());
		assertNull(RedisJsonUtils.get(tokenKey));
		assertNull(RedisJsonUtils.get(SystemRedisConstant.SESSION_USER_ID_TOKEN.fill(admin.getId()).getKey()));

		// One recorded failure on a new person shows as a count of 1; an unknown username returns
		// null rather than throwing.
		assertTrue(adminFacade.loginFailure(admin.getId(), "127.0.0.1"));
		assertEquals(1, adminFacade.findById(admin.getId()).getLoginFailureCount());
		assertNull(adminFacade.findByUsername(unique + "-unknown"));

		admin.setMobile(unique);
		adminFacade.update(admin);
		assertEquals(admin.getId(), adminFacade.findByMobile(unique).getId());
	}

	@Test
	void passwordsAreCheckedAndStoredSalted() {
		AdminResp admin = createPerson();
		// A wrong old password yields null data and leaves the password unchanged, which the next
		// call relies on by using "secret" again.
		assertNull(adminFacade.updatePassword(admin.getId(), "wrong", "next").getData());
		assertTrue(adminFacade.updatePassword(admin.getId(), "secret", "next").getData());
		assertSalted("next", adminFacade.findById(admin.getId()).getPassword());

		// changePassword sets a new password without asking for the old one.
		personFacade.changePassword(admin.getId(), "third");
		assertSalted("third", adminFacade.findById(admin.getId()).getPassword());

		// a password stored earlier as MD5 still checks
		admin.setPassword(MD5Utils.encryption("third"));
		adminFacade.update(admin);
		assertTrue(adminFacade.updatePassword(admin.getId(), "third", "fourth").getData());

		Pageable pageable = new Pageable();
		pageable.addFilter(Filter.eq("username", unique));
		assertEquals(1, personFacade.findPage(pageable).getTotal());
	}

	private Long createMenu(Long parentId, String name) {
		MenuCreateReq menu = new MenuCreateReq();
		menu.setParentId(parentId);
		menu.setName(unique + name);
		menu.setSystemType(SystemType.manager.getCode());
		menuFacade.create(menu);
		// The created id is recovered by scanning all menus for the unique name; get throws
		// NoSuchElementException if it was not saved.
		return menuFacade.findList(new HashMap<>()).stream().filter(m -> m.getName().equals(unique + name)).findFirst().map(MenuResp::getId).get();
	}

	@Test
	void rolesGrantMenuTreesAndOperations() {
		AdminResp admin = createPerson();
		// Builds root with sub-menus child and other, and one operation under child; the role is
		// granted root, child and the operation, but not other.
		Long root = createMenu(null, "root");
		Long child = createMenu(root, "child");
		Long other = createMenu(root, "other");
		OperationResp operation = new OperationResp();
		operation.setMenuId(child);
		operation.setName(unique + "edit");
		operationFacade.create(operation);
		Long operationId = operationFacade.getAll().stream().filter(o -> o.getName().equals(unique + "edit")).findFirst().get().getId();

		RoleCreateReq role = new RoleCreateReq();
		role.setName(unique);
		role.setMenuIds(Arrays.asList(root, child));
		role.setOperationIds(Collections.singletonList(operationId));
		roleFacade.create(role);
		Pageable pageable = new Pageable();
		pageable.addFilter(Filter.eq("name", unique));
		Long roleId = roleFacade.findPage(pageable).getContent().get(0).getId();
		personFacade.updateRoleBatch(new Long[]{admin.getId()}, new Long[]{roleId}, "test");

		// Only granted menus form the tree: root with the single child, other left out. The menus
		// were created for the manager system, so the merchant system finds none.
		List<MenuTreeNode> menus = adminFacade.findMenus(admin.getId(), SystemType.manager.getCode());
		assertEquals(1, menus.size());
		assertEquals(child, menus.get(0).getChildren().get(0).getId());
		assertEquals(1, menus.get(0).getChildren().size());
		assertTrue(adminFacade.findMenus(admin.getId(), SystemType.merchant.getCode()).isEmpty());

		// Path root, then child, then the operation leaf attached to child.
		MenuTreeNode withOperation = menuFacade.findTreeWithOperation(Collections.singleton(roleId)).get(0).getChildren().get(0);
		assertEquals("operation", withOperation.getChildren().get(0).getType());
		assertEquals(operationId, operationFacade.findByAdminId(admin.getId()).get(0).getId());

		// Both sub-menus of root are listed, granted or not, with checked set from the role; child
		// has no sub-menus, so its listing holds its operation, which the role grants.
		List<MenuTreeNode> children = menuFacade.getChildrenWithOperationProperty(root, roleId, admin.getId());
		assertEquals(2, children.size());
		assertTrue(children.stream().filter(c -> c.getId().equals(child)).findFirst().get().getChecked());
		assertTrue(!children.stream().filter(c -> c.getId().equals(other)).findFirst().get().getChecked());
		assertTrue(menuFacade.getChildrenWithOperationProperty(child, roleId, admin.getId()).get(0).getChecked());

		Map<String, Object> byRole = new HashMap<>();
		byRole.put("roleId", roleId);
		assertEquals(2, menuFacade.findByRoleId(byRole).size());

		// Removing the role also drops its links, so with no system type filter the person sees no
		// menus.
		roleFacade.removeById(roleId);
		assertTrue(adminFacade.findMenus(admin.getId(), null).isEmpty());
	}

	@Test
	void orgTreeHoldsEachLevel() {
		// One request object is reused for three levels, changing parent and type each time:
		// company, department, group.
		OrgCreateReq org = new OrgCreateReq();
		org.setName(unique);
		org.setType(OrgType.company.getCode());
		orgFacade.create(org);
		Long root = orgFacade.findRoots().stream().filter(o -> o.getName().equals(unique)).findFirst().map(OrgResp::getId).get();
		org.setParentId(root);
		org.setType(OrgType.department.getCode());
		orgFacade.create(org);
		Long department = orgFacade.findChildren(root).get(0).getId();
		org.setParentId(department);
		org.setType(OrgType.group.getCode());
		orgFacade.create(org);

		// findTree returns the descendants of root, so its first entry is the department and the
		// group hangs below it.
		List<OrgFullResp> tree = orgFacade.findTree(root);
		assertEquals(department, tree.get(0).getId());
		assertEquals(OrgType.group.getCode(), tree.get(0).getChildren().get(0).getType());
	}

	@Test
	void enumMemoIsReadFromTheDictionary() {
		// Any earlier OrgType dictionary is removed so the single new item is the one read back.
		DictResp existing = dictFacade.findByCode("OrgType");
		if (existing != null) {
			dictFacade.remove(existing.getId());
		}
		DictItemResp item = new DictItemResp();
		item.setCode("company");
		item.setValue("1");
		item.setMemo("公司" + unique);
		DictReq dict = new DictReq();
		dict.setCode("OrgType");
		dict.setDictItems(Collections.singletonList(item));
		dictFacade.create(dict);

		assertEquals("公司" + unique, dictFacade.findByCode("OrgType").getDictItems().get(0).getMemo());
		// The memo must be visible by value through DictUtils and on the enum constant itself;
		// group has no item here and keeps "group" as its memo.
		assertEquals("公司" + unique, DictUtils.getValuesMap("OrgType").get("1"));
		assertEquals("公司" + unique, OrgType.company.getMemo());
		assertEquals("group", OrgType.group.getMemo());
	}

	@Test
	void logsArePagedByOperatorAndDay(CapturedOutput output) {
		// Two logs by the same operator with market ids 0 and 1.
		for (int i = 0; i < 2; i++) {
			SysLogReq log = new SysLogReq();
			log.setCreateUserName(unique);
			log.setMarketId((long) i);
			log.setContent("content" + i);
			log.setSystemType(SystemType.manager.name());
			sysLogFacade.create(log);
		}
		SysLogFindPageReq req = new SysLogFindPageReq();
		req.setOperator(unique);
		req.setOperateDate(new Date());
		req.setSystemType(SystemType.manager);
		req.setMarketIds(Arrays.asList(0L, 1L, 2L));
		// Page size 1 over two matching rows: the total counts both, the page holds one.
		req.setPageSize(1);
		Page<SysLogResp> page = sysLogFacade.findPage(req);
		assertEquals(2, page.getTotal());
		assertEquals(1, page.getContent().size());
		// The console output must show the operator condition with its value inlined, so SQL
		// logging to stdout is part of what is checked.
		assertTrue(output.getOut().contains("create_user_name = '" + unique + "'"));

		SysLogFindPageReq other = new SysLogFindPageReq();
		other.setOperator(unique);
		other.setSystemType(SystemType.merchant);
		assertTrue(sysLogFacade.findPage(other).getContent().isEmpty());

		SysLogConfigReq config = new SysLogConfigReq();
		config.setAdminId(-1L);
		config.setPath("/" + unique);
		config.setType("login");
		sysLogConfigFacade.create(config);
		// The path is read back through the per-admin set and the type through the set over all
		// configs.
		assertTrue(sysLogConfigFacade.findAllPathsByAdminId(-1L).contains("/" + unique));
		assertTrue(sysLogConfigFacade.getAllTypes().contains("login"));
	}
}
