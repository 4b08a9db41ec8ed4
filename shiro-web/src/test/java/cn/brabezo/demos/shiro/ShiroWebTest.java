/*
 * Integration test of the web layer against a running provider. Before any test it starts the
 * provider in a separate JVM, waits until port 20882 accepts connections, and creates an account
 * through PersonFacade over Dubbo. The tests then drive the web app on a random port with
 * TestRestTemplate. They cover signed token requests, the session kept in Redis, logout, the
 * refusal codes and swagger access. One test calls AppInterceptor directly with mock requests. All
 * tests share the one provider process and account.
 */
package cn.brabezo.demos.shiro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.brabezo.demos.shiro.bean.request.PersonCreateReq;
import cn.brabezo.demos.shiro.common.SystemRedisConstant;
import cn.brabezo.demos.shiro.config.WebApplication;
import cn.brabezo.demos.shiro.facade.AdminFacade;
import cn.brabezo.demos.shiro.facade.PersonFacade;
import cn.brabezo.demos.shiro.interceptor.AppInterceptor;
import cn.brabezo.framework.utils.SignUtils;
import cn.brabezo.starter.redis.common.utils.RedisJsonUtils;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotBlank;

import org.apache.shiro.session.Session;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.method.HandlerMethod;

/**
 * The web layer against the shiro provider, which runs in a JVM of its own as its README start does.
 */
@SpringBootTest(classes = WebApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ShiroWebTest {

	private static Process provider;
	/**
	 * The nanoTime suffix gives each run its own username, so creating the account does not clash
	 * with one from an earlier run.
	 */
	private static final String USERNAME = "web" + System.nanoTime();

	@Autowired
	private TestRestTemplate rest;

	@BeforeAll
	static void startProviderAndCreateAccount() throws Exception {
		// This path is relative, so the test must run with the shiro-web module directory as its
		// working directory.
		String target = "../shiro-provider/target/";
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + "/bin/java");
		// The child JVM receives this JVM's --add-* options, so it gets the same module access.
		command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(a -> a.startsWith("--add-")).collect(Collectors.toList()));
		// The classpath is the provider's compiled classes followed by the contents of
		// classpath.txt. trim drops the file's trailing newline.
		Collections.addAll(command, "-cp", target + "classes" + File.pathSeparator + new String(Files.readAllBytes(Paths.get(target + "classpath.txt"))).trim(),
				"cn.brabezo.demos.shiro.config.Application");
		// Standard output and errors are merged into one log file.
		provider = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(new File(target + "provider-for-web-test.log")).start();
		// Polls once a second, at most 120 times. If the port never opens, the loop ends anyway
		// and the create call below fails.
		for (int i = 0; i < 120 && !listening(); i++) {
			Thread.sleep(1000);
		}
		// The other tests log in as this account with the password "secret".
		PersonCreateReq person = new PersonCreateReq();
		person.setUsername(USERNAME);
		person.setPassword("secret");
		reference(PersonFacade.class).create(person);
	}

	@AfterAll
	static void stopProvider() {
		provider.destroy();
	}

	/**
	 * A successful TCP connection is the only readiness check; the socket closes at once.
	 */
	private static boolean listening() {
		try (Socket socket = new Socket("127.0.0.1", 20882)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Builds a Dubbo proxy bound directly to the provider's URL, without a registry.
	 */
	private static <T> T reference(Class<T> type) {
		ReferenceConfig<T> reference = new ReferenceConfig<>();
		reference.setApplication(new ApplicationConfig("shiro-web-test"));
		reference.setInterface(type);
		reference.setUrl("dubbo://127.0.0.1:20882");
		return reference.get();
	}

	/**
	 * Posts the raw JSON string with the given sign header and parses the whole reply as JSON.
	 */
	private JSONObject applyToken(String body, String sign) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		headers.set("sign", sign);
		return JSON.parseObject(rest.postForObject("/access/applyUserToken", new HttpEntity<>(body, headers), String.class));
	}

	/**
	 * Computes an MD5 sign over a one-entry map from "body" to the body, using a fixed test
	 * secret.
	 */
	private String signed(String body) {
		return SignUtils.buildMD5Sign(Collections.singletonMap("body", body), "YOUR_SIGN_SECRET");
	}

	private ResponseEntity<String> call(HttpMethod method, String path, String token) {
		HttpHeaders headers = new HttpHeaders();
		// A null token sends no header, which exercises the missing-token path.
		if (token != null) {
			headers.set("token", token);
		}
		return rest.exchange(path, method, new HttpEntity<>(headers), String.class);
	}

	@Test
	void signedApplicationGivesATokenThatLogsInUntilLogout() {
		String body = "{\"username\":\"" + USERNAME + "\",\"password\":\"secret\"}";
		String token = applyToken(body, signed(body)).getJSONObject("data").getString("token");

		// A 404 for an unmapped path shows the request got past authentication.
		ResponseEntity<String> loggedIn = call(HttpMethod.GET, "/anything", token);
		assertEquals(404, loggedIn.getStatusCodeValue());
		// Takes the last JSESSIONID cookie that was set and keeps only its value, the text between
		// "=" and the first ";".
		String sessionId = loggedIn.getHeaders().get(HttpHeaders.SET_COOKIE).stream().filter(c -> c.startsWith("JSESSIONID="))
				.reduce((first, last) -> last).get().replaceAll("JSESSIONID=([^;]*);.*", "$1");
		// The Shiro session must be stored in Redis under the key built from that session id.
		Session session = (Session) RedisJsonUtils.get(SystemRedisConstant.SHIRO_TOKEN_SESSION.fill(sessionId).getKey());
		assertEquals(sessionId, session.getId());

		// A GET to /logout gives 405 and does not log out, so the same token still gets 404
		// afterwards.
		assertEquals(405, call(HttpMethod.GET, "/logout", token).getStatusCodeValue());
		assertEquals(404, call(HttpMethod.GET, "/anything", token).getStatusCodeValue());
		// After the POST to /logout, the same token is refused with code 107.
		call(HttpMethod.POST, "/logout", token);
		assertEquals("107", JSON.parseObject(call(HttpMethod.GET, "/anything", token).getBody()).getString("code"));
	}

	@Test
	void badApplicationsAreRefused() {
		String body = "{\"username\":\"" + USERNAME + "\",\"password\":\"wrong\"}";
		// Both a wrong sign and the literal "sign" are refused with code 105.
		assertEquals("105", applyToken(body, "not-the-sign").getString("code"));
		assertEquals("105", applyToken(body, "sign").getString("code"));

		String noPassword = "{\"username\":\"" + USERNAME + "\"}";
		JSONObject missing = applyToken(noPassword, signed(noPassword));
		// A body with no password gives code 104, and data.error names the missing field.
		assertEquals("104", missing.getString("code"));
		assertTrue(missing.getJSONObject("data").getJSONObject("error").containsKey("password"));

		// Reading the count just before the signed request isolates it. Earlier refused requests
		// cannot skew the expected increase of exactly one, even though the reply is code 500.
		int failures = reference(AdminFacade.class).findByUsername(USERNAME).getLoginFailureCount();
		assertEquals("500", applyToken(body, signed(body)).getString("code"));
		assertEquals(failures + 1, reference(AdminFacade.class).findByUsername(USERNAME).getLoginFailureCount());
	}

	public static class Named {
		@NotBlank
		public String name;
	}

	/**
	 * These handler methods are only inspected through reflection and are never invoked. namedBody
	 * also takes a parameter that is not the body.
	 */
	void namedBody(@RequestBody Named body, HttpServletRequest request) {
	}

	void arrayBody(@RequestBody int[] ids) {
	}

	/**
	 * Sets request_body as RequestBodyFilter would and runs preHandle on the first declared method
	 * with the handler's name.
	 */
	private boolean preHandle(String handler, String body, MockHttpServletResponse response) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/" + handler);
		request.setAttribute("request_body", body);
		Method method = Arrays.stream(getClass().getDeclaredMethods()).filter(m -> m.getName().equals(handler)).findFirst().get();
		return new AppInterceptor().preHandle(request, response, new HandlerMethod(this, method));
	}

	@Test
	void postBodiesAreValidatedAsTheirRequestBodyType() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// A body without name is rejected, and the written response mentions the field.
		assertFalse(preHandle("namedBody", "{\"other\":1}", response));
		assertTrue(response.getContentAsString().contains("name"));
		// An array body passes validation.
		assertTrue(preHandle("arrayBody", "[1,2]", new MockHttpServletResponse()));
	}

	@Test
	void requestsWithoutAValidTokenAreRefused() {
		// A missing token gives code 106, and an unknown one gives 107.
		assertEquals("106", JSON.parseObject(call(HttpMethod.GET, "/anything", null).getBody()).getString("code"));
		assertEquals("107", JSON.parseObject(call(HttpMethod.GET, "/anything", "unknown").getBody()).getString("code"));
	}

	@Test
	void swaggerPagesAreOpen() {
		// Swagger pages are reachable without a token.
		assertEquals(200, call(HttpMethod.GET, "/doc.html", null).getStatusCodeValue());
		assertTrue(call(HttpMethod.GET, "/v2/api-docs", null).getBody().contains("/access/applyUserToken"));
	}
}
