#!/usr/bin/env python3
"""Android build step run by Maven (generate-sources).

1. Unpacks every AAR that Maven copied (target/aar/*.aar) and puts its classes on the classpaths:
   into target/classes, and those of the test AARs (target/aar-test/*.aar) into
   target/aar-test-classes.
2. Copies each AAR's res/ with the rewrites Debian's aapt needs, then runs aapt once over the
   app's and the libraries' resources: R.java for every R package the code reads and the
   resource apk.
3. Writes Robolectric's com/android/tools/test_config.properties.

Usage: android.py BASEDIR
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
# R packages of the app's own modules that the code reads (import com.dratelin.X.R or R in X).
APP_R_PACKAGES = ['com.dratelin.data', 'com.dratelin.main', 'com.dratelin.core', 'com.dratelin.utils',
                  'com.dratelin.attachment', 'com.dratelin.home', 'com.dratelin.notification',
                  'com.dratelin.selection', 'com.dratelin.profile', 'com.dratelin.mailbox',
                  'com.dratelin.partnerscontentlibrary', 'com.dratelin.chat',
                  'com.dratelin.attachmentcomponents', 'com.dratelin.notigation']

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')


def unpack_classes(aar_root, out):
    """Unpacks each NAME-VERSION.aar into aar_root/NAME and its jars' classes into out."""
    if not os.path.isdir(aar_root):
        return
    aars = sorted(f for f in os.listdir(aar_root) if f.endswith('.aar'))
    stamp = os.path.join(out, '.aar-classes')
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars):
        return
    for aar in aars:
        lib = re.sub(r'-\d[^-]*(-[^-]+)?\.aar$', '', aar)
        shutil.rmtree(os.path.join(aar_root, lib), ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_root, aar)) as z:
            z.extractall(os.path.join(aar_root, lib))
        jars = [os.path.join(aar_root, lib, 'classes.jar')]
        libs = os.path.join(aar_root, lib, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs)]
        for jar in filter(os.path.exists, jars):
            with zipfile.ZipFile(jar) as z:
                z.extractall(out, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
    os.makedirs(out, exist_ok=True)
    open(stamp, 'w').write('\n'.join(aars))


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            key = line.strip()
            if key.startswith('<attr') and key.endswith('/>'):
                if key in seen:
                    continue
                seen.add(key)
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', dedupe, text)


def copy_res(lib_res, out, macros):
    for root, _, files in os.walk(lib_res):
        for name in files:
            path = os.path.join(root, name)
            dest = os.path.join(out, os.path.relpath(path, lib_res))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copyfile(path, dest)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', text)
            for key, value in macros.items():
                text = text.replace('@macro/' + key, value)
            if os.path.basename(root).startswith('values'):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(dest, 'w', encoding='utf-8').write(text)


def library_res():
    aar_root, out_root = os.path.join(target, 'aar'), os.path.join(target, 'aar-res')
    shutil.rmtree(out_root, ignore_errors=True)
    dirs, packages = [], []
    for lib in sorted(d for d in os.listdir(aar_root) if os.path.isdir(os.path.join(aar_root, d))):
        manifest = os.path.join(aar_root, lib, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m:
                packages.append(m.group(1))
        res = os.path.join(aar_root, lib, 'res')
        if not os.path.isdir(res):
            continue
        macros = {}
        for root, _, files in os.walk(res):
            for name in files:
                if name.endswith('.xml') and os.path.basename(root).startswith('values'):
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>',
                                             open(os.path.join(root, name), encoding='utf-8').read()))
        copy_res(res, os.path.join(out_root, lib), macros)
        if os.path.isdir(os.path.join(out_root, lib)):
            dirs.append(os.path.join(out_root, lib))
    return dirs, packages


def aapt(lib_dirs, lib_packages):
    gen = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK_RES,
           '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
    app_res = os.path.join(base, 'src/main/res')
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in lib_dirs:
        cmd += ['-S', d]
    extra = sorted(set(APP_R_PACKAGES + lib_packages) - {'com.dratelin'})
    cmd += ['--extra-packages', ':'.join(extra)]
    subprocess.run(cmd, check=True)


def test_config():
    out = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=com.dratelin\n')


unpack_classes(os.path.join(target, 'aar'), os.path.join(target, 'classes'))
unpack_classes(os.path.join(target, 'aar-test'), os.path.join(target, 'aar-test-classes'))
aapt(*library_res())
test_config()
