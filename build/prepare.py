#!/usr/bin/env python3
"""Build step that Maven runs at generate-sources (an Android build without Gradle).

1. Unzips each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes).
2. Builds target/src: src/main/java and stubs/ without the files that build-excludes.txt names.
3. Compiles src/main/res with the AARs' resources using Debian's aapt into target/resources.ap_, and writes
   the R classes of the libraries and of com.dallanex.kastlesdk from the merged symbols. The app's own two
   R.java files are checked in; res/values/public.xml pins their ids.
4. Writes Robolectric's test_config.properties and the manifest it reads.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.dallanex.dallanexPresence'
EXTRA_R_PACKAGES = ['com.dallanex.kastlesdk']


def unzip_aars():
    main = set(os.listdir(os.path.join(T, 'aars', 'main'))) if os.path.isdir(os.path.join(T, 'aars', 'main')) else set()
    aars = []
    for name in sorted(os.listdir(os.path.join(T, 'aars', 'all'))):
        base = name[:-4]
        d = os.path.join(T, 'aar', base)
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(T, 'aars', 'all', name)) as z:
                z.extractall(d)
        out = os.path.join(T, 'classes' if name in main else 'test-classes')
        stamp = os.path.join(out, '.aar', base)
        if not os.path.exists(stamp):
            jars = [os.path.join(d, 'classes.jar')]
            libs = os.path.join(d, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for m in z.namelist():
                            if m.endswith('/') or m in ('META-INF/MANIFEST.MF',) or m.endswith(('.SF', '.RSA', '.DSA')):
                                continue
                            if m.endswith('.kotlin_module'):  # one name in many AARs: keep each under its own
                                target = os.path.join(out, 'META-INF', base + '_' + os.path.basename(m))
                                os.makedirs(os.path.dirname(target), exist_ok=True)
                                with open(target, 'wb') as f:
                                    f.write(z.read(m))
                                continue
                            z.extract(m, out)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, 'w').close()
        aars.append((base, d, name in main))
    return aars


def excluded_patterns():
    pats = []
    for line in open(os.path.join(ROOT, 'build-excludes.txt')):
        line = line.split('#', 1)[0].strip()
        if line:
            pats.append(line)
    return pats


def build_src_tree():
    dst = os.path.join(T, 'src')
    shutil.rmtree(dst, ignore_errors=True)
    pats = excluded_patterns()
    count = 0
    for top, rel_root in ((os.path.join(ROOT, 'src', 'main', 'java'), ''), (os.path.join(ROOT, 'stubs'), 'stubs/')):
        for dirpath, _, files in os.walk(top):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), top)
                key = rel_root + rel
                if any(key == p or (p.endswith('/') and key.startswith(p)) for p in pats):
                    continue
                target = os.path.join(dst, rel)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                os.link(os.path.join(dirpath, f), target)
                count += 1
    print(f'prepare: {count} source files in the build')


NEW_QUALIFIER = re.compile(r'-v(\d+)')


def dedupe_styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.match(r'\s*<attr name="([^"]+)"\s*/>', line)
        if a:
            if a.group(1) in seen:
                continue
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)


def copy_library_res(aars):
    """Copies each AAR's res into target/libres, leaving out what aapt 10 and its API 29 framework can't read."""
    dirs = []
    macros = {}
    for base, d, _ in aars:
        res = os.path.join(d, 'res', 'values', 'values.xml')
        if os.path.exists(res):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(res, encoding='utf-8').read()))
    for base, d, _ in aars:
        res = os.path.join(d, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(T, 'libres', base)
        shutil.rmtree(out, ignore_errors=True)
        for sub in os.listdir(res):
            m = NEW_QUALIFIER.search(sub)
            if m and int(m.group(1)) > 29 and not sub.startswith('layout'):  # newer layouts name only API 29 attributes
                continue
            for f in os.listdir(os.path.join(res, sub)):
                src = os.path.join(res, sub, f)
                dstf = os.path.join(out, sub, f)
                os.makedirs(os.path.dirname(dstf), exist_ok=True)
                if f.endswith('.xml'):
                    text = open(src, encoding='utf-8').read()
                    text = re.sub(r'\s+(android|app):lStar="[^"]*"', '', text)
                    text = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', '', text)
                    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda mm: macros[mm.group(1)], text)
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'\s*<attr name="android:lStar"/>', '', text)
                    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                    text = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>',
                                  lambda mm: f'<item type="dimen" name="{mm.group(1)}" format="float">{int(mm.group(2)) / 100}</item>', text)
                    if not sub.startswith('values'):
                        text = text.replace('"@id/', '"@+id/')
                    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe_styleable, text, flags=re.S)
                    open(dstf, 'w', encoding='utf-8').write(text)
                else:
                    shutil.copyfile(src, dstf)
        dirs.append(out)
    return dirs


def read_rtxt(path):
    entries = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            entries[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return entries


def write_r(package, keys, merged, path):
    by_type = {}
    for (typ, name) in keys:
        if (typ, name) in merged:
            by_type.setdefault(typ, []).append((name, merged[(typ, name)]))
    lines = [f'package {package};', '', 'public final class R {']
    for typ in sorted(by_type):
        lines.append(f'    public static final class {typ} {{')
        for name, (jtype, value) in sorted(by_type[typ]):
            if jtype == 'int[]':
                lines.append(f'        public static final int[] {name} = {value};')
            else:
                lines.append(f'        public static final int {name} = {value};')
        lines.append('    }')
    lines.append('}')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines) + '\n')


def restore_lstar(merged, keys):
    """aapt's API 29 framework lacks android:lStar; a styleable that names it gets its id (0x01010647) back for run time."""
    lstar = 0x01010647
    for typ, name in keys:
        parent = name[:-len('_android_lStar')]
        if typ != 'styleable' or not name.endswith('_android_lStar') or (typ, name) in merged or (typ, parent) not in merged:
            continue
        ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', merged[(typ, parent)][1])]
        at = sum(1 for i in ids if i < lstar)
        for k, (jt, v) in list(merged.items()):
            if k[0] == typ and jt == 'int' and k[1].startswith(parent + '_') and int(v) >= at:
                merged[k] = (jt, str(int(v) + 1))
        ids.insert(at, lstar)
        merged[(typ, parent)] = ('int[]', '{ ' + ', '.join('0x%08x' % i for i in ids) + ' }')
        merged[(typ, name)] = ('int', str(at))


def compile_resources(aars):
    libdirs = copy_library_res(aars)
    rdir = os.path.join(T, 'rtxt')
    os.makedirs(rdir, exist_ok=True)
    os.makedirs(os.path.join(T, 'aapt-r'), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-F', os.path.join(T, 'resources.ap_'), '--output-text-symbols', rdir, '-J', os.path.join(T, 'aapt-r'),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in libdirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('prepare: aapt failed')
    merged = read_rtxt(os.path.join(rdir, 'R.txt'))
    gen = os.path.join(T, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    packages = {}
    for base, d, _ in aars:
        rtxt = os.path.join(d, 'R.txt')
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
        packages.setdefault(pkg, set()).update(read_rtxt(rtxt))
    for keys in packages.values():
        restore_lstar(merged, keys)
    for pkg, keys in packages.items():
        write_r(pkg, keys, merged, os.path.join(gen, *pkg.split('.'), 'R.java'))
    app_keys = [k for k in merged if not k[0] == 'styleable']
    for pkg in EXTRA_R_PACKAGES:
        write_r(pkg, app_keys, merged, os.path.join(gen, *pkg.split('.'), 'R.java'))


def robolectric_config():
    manifest = open(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')).read()
    # The test manifest adds the host activity that Compose's test rule starts (as ui-test-manifest does).
    test_manifest = manifest.replace('</application>',
        '    <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n    </application>')
    path = os.path.join(T, 'test-manifest', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(test_manifest)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    open(cfg, 'w').write(f'android_merged_manifest={path}\nandroid_resource_apk={os.path.join(T, "resources.ap_")}\n'
                         f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    aars = unzip_aars()
    build_src_tree()
    if sys.argv[1:] != ['src']:
        compile_resources(aars)
        robolectric_config()
