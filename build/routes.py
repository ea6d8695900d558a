#!/usr/bin/env python3
"""Writes ARouter's route tables, as its annotation processor and Gradle plugin would, from the @Route
annotations of the sources in the build: com.alibaba.android.arouter.routes.ARouter$$Root$$app, one
ARouter$$Group$$<group> per group, ARouter$$Providers$$app, and AutoRegister, which hands every table
(ARouter's own included) to LogisticsCenter.register as the plugin's injected code does.  Where two
classes declare one path, the one more sources refer to wins.  The tables name their classes as
strings, so a table compiles whichever of them are built.
usage: routes.py <sources dir> <output dir>"""
import os, re, sys

SRC, OUT = sys.argv[1], sys.argv[2]
PKG = "com.alibaba.android.arouter.routes"
# The copies of the creation module, secondary to its primary copy cn.garbevel.lanvabex.album (README: twins).
SECONDARY = ("cn.garbevel.lanvabex.produce.", "cn.garbevel.lanvabex.album.ui.", "cn.garbevel.lanvabex.album.materialedit.",
             "cn.garbevel.lanvabex.album.music.")
KINDS = {"int": 3, "Int": 3, "long": 4, "Long": 4, "boolean": 0, "Boolean": 0, "float": 6, "Float": 6,
         "double": 7, "Double": 7, "String": 8}

classes, texts = {}, {}  # fqn -> (supertypes as fqn or simple names, file); file -> text
for d, _, fs in os.walk(SRC):
    for fn in fs:
        if not fn.endswith((".java", ".kt")):
            continue
        path = os.path.join(d, fn)
        s = re.sub(r"/\*.*?\*/|//[^\n]*", "", open(path, encoding="utf-8", errors="replace").read(), flags=re.S)
        texts[path] = s
        pkg = (re.search(r"^\s*package\s+([\w.]+)", s, re.M) or [None, ""])[1]
        imports = {i.rsplit(".", 1)[-1]: i for i in re.findall(r"^\s*import\s+([\w.]+)", s, re.M)}

        def fqn(n, pkg=pkg, imports=imports):
            n = re.sub(r"<.*", "", n).strip().split("(")[0].strip()
            return imports.get(n, pkg + "." + n if n[:1].isupper() else n)

        for m in re.finditer(r"\b(?:class|interface)\s+([\w$]+)[^{;]*?(?:\bextends\s+([^{]+?))?(?:\bimplements\s+([^{]+?))?\s*\{", s):
            if fn.endswith(".java"):
                sup = [x for x in re.split(r",(?![^<]*>)", (m.group(2) or "") + "," + (m.group(3) or "")) if x.strip()]
            else:
                head = re.match(r"\b(?:class|interface)\s+[\w$]+(?:<[^>]*>)?\s*(?:\([^)]*\))?\s*(?::\s*([^{]+))?", s[m.start():])
                sup = [x for x in re.split(r",(?![^<(]*[>)])", (head.group(1) or "") if head else "") if x.strip()]
            classes[pkg + "." + m.group(1)] = ([fqn(x) for x in sup], path)


def kind(name, seen=()):
    """ACTIVITY, FRAGMENT or PROVIDER, by the supertypes up to the first one outside the sources."""
    if name.endswith("IProvider"):
        return "PROVIDER"
    if name not in classes or name in seen:
        simple = name.rsplit(".", 1)[-1].rstrip("0123456789")
        return "ACTIVITY" if simple.endswith("Activity") else "FRAGMENT" if simple.endswith("Fragment") else None
    for s in classes[name][0]:
        k = kind(s, seen + (name,))
        if k:
            return k
    return None if seen else kind(name, (name,))


def refs(name):
    simple, pkg = name.rsplit(".", 1)[1], name.rsplit(".", 1)[0]
    return sum(1 for p, s in texts.items() if p != classes[name][1] and (name in s or (
        re.search(r"\b%s\b" % simple, s) and re.search(r"^\s*package\s+%s\s*;?\s*$" % re.escape(pkg), s, re.M))))


routes = {}
for name, (sup, path) in classes.items():
    s = texts[path]
    m = re.search(r'@Route\s*\(\s*path\s*=\s*"([^"]+)"[^)]*\)\s*(?:@\w+(?:\([^)]*\))?\s*)*'
                  r'(?:public\s+|final\s+|abstract\s+|open\s+)*class\s+%s\b' % name.rsplit(".", 1)[1], s)
    if m and kind(name):
        routes.setdefault(m.group(1), []).append(name)

groups, providers = {}, []
for path, names in sorted(routes.items()):
    name = max(sorted(names), key=lambda n: (not n.startswith(SECONDARY), refs(n)))
    sup, file = classes[name]
    params = {}
    for m in re.finditer(r'@Autowired(?:\s*\(\s*name\s*=\s*"(\w+)"\s*\))?\s*(?:@\w+\s*)*(?:public\s+|protected\s+)?'
                         r'(?:(?:var|val)\s+(\w+)\s*:\s*(\w+)|(\w+)\s+(\w+)\s*[=;])', texts[file]):
        key = m.group(1) or m.group(2) or m.group(5)
        params[key] = KINDS.get(m.group(3) or m.group(4), 11)
    k, group = kind(name), path.split("/")[1]
    groups.setdefault(group, []).append((path, k, name, params))
    if k == "PROVIDER":
        for s in sup:
            if s in classes and kind(s) == "PROVIDER":
                providers.append((s, path, name, group))
            elif s.endswith("IProvider"):
                providers.append((name, path, name, group))

d = os.path.join(OUT, *PKG.split("."))
os.makedirs(d, exist_ok=True)
HEAD = "/* Written by build/routes.py from the @Route classes of the build. */\npackage %s;\n\n" % PKG


def meta(k, name, path, group, params):
    p = "null"
    if params:
        p = "new java.util.HashMap<String, Integer>() {{ %s }}" % " ".join(
            'put("%s", %d);' % kv for kv in sorted(params.items()))
    return 'RouteMeta.build(RouteType.%s, c("%s"), "%s", "%s", %s, -1, -2147483648)' % (k, name, path, group, p)


def table(cls, iface, var, entries):
    with open(os.path.join(d, cls + ".java"), "w") as f:
        f.write(HEAD + "import com.alibaba.android.arouter.facade.enums.RouteType;\n"
                "import com.alibaba.android.arouter.facade.model.RouteMeta;\n"
                "import com.alibaba.android.arouter.facade.template.%s;\n\nimport java.util.Map;\n\n"
                "public class %s implements %s {\n  @Override\n  public void loadInto(Map<String, RouteMeta> %s) {\n"
                % (iface, cls, iface, var))
        for key, m in entries:
            f.write('    put(%s, "%s", %s);\n' % (var, key, m))
        f.write("  }\n\n  private static void put(Map<String, RouteMeta> map, String key, RouteMeta meta) {\n"
                "    if (meta.getDestination() != null) {\n      map.put(key, meta);\n    }\n  }\n\n"
                "  private static Class<?> c(String name) {\n    try {\n      return Class.forName(name);\n"
                "    } catch (ClassNotFoundException e) {\n      return null;\n    }\n  }\n}\n")


for group, entries in groups.items():
    table("ARouter$$Group$$" + group, "IRouteGroup", "atlas",
          [(p, meta(k, n, p, group, params)) for p, k, n, params in entries])
table("ARouter$$Providers$$app", "IProviderGroup", "providers",
      [(key, meta("PROVIDER", n, p, g, {})) for key, p, n, g in sorted(providers)])
with open(os.path.join(d, "ARouter$$Root$$app.java"), "w") as f:
    f.write(HEAD + "import com.alibaba.android.arouter.facade.template.IRouteGroup;\n"
            "import com.alibaba.android.arouter.facade.template.IRouteRoot;\n\nimport java.util.Map;\n\n"
            "public class ARouter$$Root$$app implements IRouteRoot {\n  @Override\n"
            "  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {\n")
    for group in sorted(groups):
        f.write('    routes.put("%s", ARouter$$Group$$%s.class);\n' % (group, group))
    f.write("  }\n}\n")
with open(os.path.join(d, "AutoRegister.java"), "w") as f:
    f.write(HEAD + "import com.alibaba.android.arouter.core.LogisticsCenter;\n\nimport java.lang.reflect.Method;\n\n"
            "/** Registers every route table with ARouter: call before ARouter.init. */\npublic final class AutoRegister {\n"
            "  private AutoRegister() {\n  }\n\n  public static void load() {\n    try {\n"
            '      Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);\n'
            "      register.setAccessible(true);\n")
    for t in ["ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi", "ARouter$$Root$$app", "ARouter$$Providers$$app"]:
        f.write('      register.invoke(null, "%s.%s");\n' % (PKG, t))
    f.write("    } catch (ReflectiveOperationException e) {\n      throw new IllegalStateException(e);\n    }\n  }\n}\n")
print("routes: %d paths in %d groups, %d providers" % (sum(len(e) for e in groups.values()), len(groups), len(providers)))
