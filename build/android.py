#!/usr/bin/env python3
"""Build step run by Maven (antrun) before compiling.

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes (classes.jar and
   libs/*.jar) go into target/classes, its res/ folder and manifest package are collected.
2. Compiles the app's resources with the AARs' resources through aapt into target/resources.ap_ and
   writes an R class for each library package into target/generated-sources/r.
   The committed R.java stays the app's R: aapt is run once to learn the names, then again with a
   public.xml (and ids.xml) holding R.java's numbers, and the build fails if any value differs.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar-unpacked")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_R = os.path.join(ROOT, "src", "main", "java", "com", "garreno", "app", "R.java")
APP_PACKAGE = "com.garreno.app"


def unpack_aars():
    res_dirs, packages = [], []
    os.makedirs(CLASSES, exist_ok=True)
    for name in sorted(os.listdir(AARS)):
        if not name.endswith(".aar"):
            continue
        out = os.path.join(UNPACKED, name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(AARS, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if member.endswith(".class"):
                                z.extract(member, CLASSES)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            m = re.search(r'package="([^"]+)"', f.read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    return res_dirs, packages


def aapt(android_jar, res_dirs, packages, gen_dir, extra_res=None):
    if os.path.isdir(gen_dir):
        shutil.rmtree(gen_dir)
    os.makedirs(gen_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST]
    for res in ([extra_res] if extra_res else []) + [APP_RES] + res_dirs:
        cmd += ["-S", res]
    cmd += ["-I", android_jar, "-F", os.path.join(TARGET, "resources.ap_"), "-J", gen_dir,
            "--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)


def read_r(path):
    """{(type, name): value} of an R.java."""
    values, kind = {}, None
    with open(path, encoding="utf-8") as f:
        for line in f:
            m = re.search(r"static final class (\w+)", line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", line)
            if m and kind:
                values[(kind, m.group(1))] = int(m.group(2), 16)
    return values


def app_r_path(gen_dir):
    return os.path.join(gen_dir, *APP_PACKAGE.split("."), "R.java")


def main():
    android_jar = sys.argv[1]
    res_dirs, packages = unpack_aars()
    committed = read_r(APP_R)

    first = os.path.join(TARGET, "aapt-first")
    aapt(android_jar, res_dirs, packages, first)
    generated = read_r(app_r_path(first))
    # Every resource aapt makes that R.java names keeps R.java's number.
    own = [k for k in generated if k in committed]

    pub = os.path.join(TARGET, "generated-res")
    if os.path.isdir(pub):
        shutil.rmtree(pub)
    os.makedirs(os.path.join(pub, "values"))
    with open(os.path.join(pub, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for kind, name in sorted(own):
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, committed[(kind, name)]))
        f.write("</resources>\n")
    with open(os.path.join(pub, "values", "ids.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for kind, name in sorted(own):
            if kind == "id":
                f.write('  <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")

    aapt(android_jar, res_dirs, packages, GEN, pub)
    final = read_r(app_r_path(GEN))
    wrong = ["%s.%s" % k for k in own if final.get(k) != committed[k]]
    if wrong:
        sys.exit("aapt gave other values than R.java for: " + ", ".join(sorted(wrong)))
    os.remove(app_r_path(GEN))


if __name__ == "__main__":
    main()
