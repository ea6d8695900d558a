#!/usr/bin/env python3
"""Finds which sources compile, and writes build/excluded.txt: the sources that stay out of the build for now.

Compiles the Kotlin and Java sources of src/main/java and stubs/ the way the build does (kotlinc first,
javac after, against the same class path), leaves out each file that has an error, and repeats until
everything left compiles.  Run from the project root after `mvn -q generate-sources` (or build/prepare.sh).
  python3 build/triage.py            start from every source
  python3 build/triage.py --keep     start from the current list (only try the files named after it)
  python3 build/triage.py --keep F.. start from the current list less the files F..
  python3 build/triage.py --why F..  print the compiler's errors for F.. against what is in the build
"""
import os, re, subprocess, sys, shutil

ROOT = os.getcwd()
T = os.path.join(ROOT, "target")
ROOTS = ["src/main/java", "stubs/java", "stubs/server"]
EXCL = "build/excluded.txt"


def sh(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def classpath():
    f = os.path.join(T, "triage-cp.txt")
    if not os.path.exists(f):
        r = sh(["mvn", "-q", "-o", "-B", "dependency:build-classpath", "-DincludeScope=compile",
                "-Dmdep.outputFile=" + f])
        if r.returncode:
            sys.exit(r.stdout + r.stderr)
    return os.path.join(T, "aar-classes") + ":" + open(f).read().strip()


def kotlin_cp():
    f = os.path.join(T, "triage-kc.txt")
    if not os.path.exists(f):
        pom = os.path.join(T, "triage-kc-pom.xml")
        open(pom, "w").write("""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>x</groupId><artifactId>kc</artifactId><version>1</version><dependencies><dependency>
<groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>1.9.25</version>
</dependency></dependencies></project>""")
        r = sh(["mvn", "-q", "-B", "-f", pom, "dependency:build-classpath", "-Dmdep.outputFile=" + f])
        if r.returncode:
            sys.exit(r.stdout + r.stderr)
    return open(f).read().strip()


def all_sources():
    out = []
    for r in ROOTS:
        for d, _, fs in os.walk(r):
            out += [os.path.join(d, f) for f in fs if f.endswith((".java", ".kt"))]
    return sorted(out)


def rel(path):
    """Maps a path reported by a compiler back to the source it came from."""
    path = os.path.normpath(path.replace("file://", ""))
    return os.path.relpath(path, ROOT) if path.startswith(ROOT) else path


def kotlinc(files, javas, cp, out):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    args = os.path.join(T, "triage-kt.args")
    with open(args, "w") as a:
        a.write("-no-stdlib -no-reflect -jvm-target 17 -Xjvm-default=all-compatibility -Xnullability-annotations=@android.annotation:ignore -nowarn\n")
        a.write("-cp %s\n-d %s\n" % (cp, out))
        for f in files + javas + gen_sources():
            a.write(f + "\n")
    r = sh(["java", "-Xmx4g", "-cp", kotlin_cp(), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + args])
    bad = set()
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r"(?:e: )?(?:file://)?(\S+?\.kt):(?: \(|\d+:\d+: error:)", line)
        if m:
            bad.add(rel(os.path.join(ROOT, m.group(1))))
        elif line.startswith("e: ") or line.startswith("exception:"):
            print("  kotlinc:", line[:300])
    if r.returncode and not bad:
        sys.exit("kotlinc failed without a file to blame:\n" + (r.stdout + r.stderr)[-3000:])
    return bad


def gen_sources():
    g = os.path.join(T, "generated-sources")
    return [os.path.join(d, f) for d, _, fs in os.walk(g) for f in fs if f.endswith(".java")]


def javac(files, cp, out):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    args = os.path.join(T, "triage-java.args")
    lombok = [p for p in cp.split(":") if "lombok" in p]
    with open(args, "w") as a:
        a.write("-nowarn -XDsuppressNotes -encoding UTF-8 --release 17 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW\n")
        a.write("-cp %s\n-d %s\n" % (cp, out))
        if lombok:
            a.write("-processorpath %s\n" % lombok[0])
        else:
            a.write("-proc:none\n")
        for f in files + gen_sources():
            a.write(f + "\n")
    r = sh(["javac", "-J-Xmx4g", "@" + args])
    bad, missing = set(), set()
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r"(/\S+?\.java):\d+: error:", line) or re.match(r"(\S+?\.java):\d+: error:", line)
        if m:
            bad.add(rel(m.group(1) if m.group(1).startswith("/") else os.path.join(ROOT, m.group(1))))
        m = re.search(r"error: cannot access (\w+)$", line)
        if m:
            missing.add(m.group(1))
    # javac reports a class that no source declares once; every other source that names it fails too.
    here = {os.path.basename(f).split(".")[0] for f in files}
    for name in missing - here:
        pat = re.compile(r"\b%s\b" % name)
        bad.update(f for f in files if pat.search(open(f, encoding="utf-8", errors="replace").read()))
    if r.returncode and not bad:
        sys.exit("javac failed without a file to blame:\n" + (r.stdout + r.stderr)[-3000:])
    return bad


def why(files):
    """Compiles what is in the build plus files, and prints the errors that name files."""
    excluded = {l.strip() for l in open(EXCL) if l.strip() and not l.startswith("#")} - set(files)
    srcs = [f for f in all_sources() if f not in excluded]
    cp, out = classpath(), os.path.join(T, "triage", "why")
    kts = [f for f in srcs if f.endswith(".kt")]
    global sh
    real, shown = sh, []

    def capture(cmd, **kw):
        r = real(cmd, **kw)
        shown.append(r.stdout + r.stderr)
        return r
    sh = capture
    kotlinc(kts, [f for f in srcs if f.endswith(".java")], cp, out + "-kt")
    if not any(f.endswith(".kt") for f in files):
        javac([f for f in srcs if f.endswith(".java")], cp + ":" + out + "-kt", out)
    sh = real
    text = "\n".join(shown).splitlines()
    for i, line in enumerate(text):
        if any(f in line for f in files) and "error" in line:
            print("\n".join(text[i:i + 3]))


def declared(srcs):
    """{fully-qualified name: set of files declaring it} for the top-level classes of srcs."""
    out = {}
    for f in srcs:
        text = open(f, encoding="utf-8", errors="replace").read()
        pk = re.search(r"^package ([\w.]+)", text, re.M)
        pk = pk.group(1) + "." if pk else ""
        names = {os.path.basename(f).split(".")[0]}
        if f.endswith(".kt"):
            names |= set(re.findall(r"^(?:[a-z]+ )*(?:class|object|interface) (\w+)", text, re.M))
        for n in names:
            out.setdefault(pk + n, set()).add(f)
    return out


def importers(srcs, excluded, decl):
    """The sources that import a class that only excluded sources declare: they cannot compile."""
    gone = {n for n, fs in decl.items() if fs <= excluded}
    bad = set()
    for f in srcs:
        if f in excluded:
            continue
        text = open(f, encoding="utf-8", errors="replace").read()
        if any(i in gone for i in re.findall(r"^import ([\w.]+)", text, re.M)):
            bad.add(f)
    return bad


def main():
    if "--why" in sys.argv:
        return why([os.path.normpath(a) for a in sys.argv[sys.argv.index("--why") + 1:]])
    srcs = all_sources()
    excluded = set()
    if "--keep" in sys.argv and os.path.exists(EXCL):
        excluded = {l.strip() for l in open(EXCL) if l.strip() and not l.startswith("#")}
        excluded -= {os.path.normpath(a) for a in sys.argv[sys.argv.index("--keep") + 1:]}
    excluded &= set(srcs)
    cp = classpath()
    ktout = os.path.join(T, "triage", "kotlin")
    jout = os.path.join(T, "triage", "java")
    decl = declared(srcs)
    rnd = 0
    while True:
        rnd += 1
        while True:  # leave out at once what imports a class that is out
            more = importers(srcs, excluded, decl)
            if not more:
                break
            excluded |= more
        while True:
            kts = [f for f in srcs if f.endswith(".kt") and f not in excluded]
            javas = [f for f in srcs if f.endswith(".java") and f not in excluded]
            bad = kotlinc(kts, javas, cp, ktout) if kts else set()
            bad -= excluded
            print("round %d kotlin: %d of %d .kt files fail" % (rnd, len(bad), len(kts)), flush=True)
            if not bad:
                break
            excluded |= bad
        javas = [f for f in srcs if f.endswith(".java") and f not in excluded]
        bad = javac(javas, cp + ":" + ktout, jout) - excluded
        print("round %d java: %d of %d .java files fail" % (rnd, len(bad), len(javas)), flush=True)
        if not bad:
            break
        excluded |= bad
    with open(EXCL, "w") as f:
        f.write("# Sources that stay out of the build for now (written by build/triage.py; see README).\n")
        for p in sorted(excluded):
            f.write(p + "\n")
    n = len(srcs)
    print("in the build: %d of %d sources; %d stay out" % (n - len(excluded), n, len(excluded)))


if __name__ == "__main__":
    main()
