package nacos.core.stub;

import cn.brabezo.framework.common.Response;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * STAND-IN for the service brabezo-demos-nacos-core, which can't be had here. It answers the four paths
 * that the nacos demo's Feign client ProductCategoryService calls, computing each answer from an
 * in-memory category tree. Port 8091, where the demo's Ribbon server list points.
 */
@SpringBootApplication
@RestController
public class CoreStubApplication {

    private final Map<Long, Category> categories = new LinkedHashMap<>();

    public CoreStubApplication() {
        add(1L, null, "Food");
        add(2L, null, "Clothing");
        add(11L, 1L, "Fruit");
        add(12L, 1L, "Vegetables");
        add(111L, 11L, "Apples");
        add(21L, 2L, "Shoes");
    }

    public static void main(String[] args) {
        start(args);
    }

    public static ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(CoreStubApplication.class).properties("server.port=8091").run(args);
    }

    private void add(Long id, Long parentId, String name) {
        Category category = new Category();
        category.setId(id);
        category.setParentId(parentId);
        category.setName(name);
        categories.put(id, category);
    }

    @GetMapping("/category/{id}")
    public Response<Category> findById(@PathVariable("id") Long id) {
        Category category = categories.get(id);
        return category == null ? Response.error("category " + id + " not found") : Response.success(category);
    }

    @GetMapping("/findRoots")
    public Response<List<Category>> findRoots() {
        return Response.success(findChildren(null));
    }

    /**
     * Categories under the request's parentId (any when it is null) whose name contains its name (any when null).
     */
    @PostMapping("/findList")
    public List<Category> findList(@RequestBody Category req) {
        return categories.values().stream()
                .filter(c -> req.getParentId() == null || req.getParentId().equals(c.getParentId()))
                .filter(c -> req.getName() == null || c.getName().contains(req.getName()))
                .collect(Collectors.toList());
    }

    @GetMapping("/findChildren/{parentId}")
    public List<Category> findChildren(@PathVariable("parentId") Long parentId) {
        return categories.values().stream().filter(c -> Objects.equals(parentId, c.getParentId())).collect(Collectors.toList());
    }

    public static class Category {
        private Long id;
        private Long parentId;
        private String name;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getParentId() {
            return parentId;
        }

        public void setParentId(Long parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
