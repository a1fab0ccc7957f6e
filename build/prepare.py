#!/usr/bin/env python3
"""Build step run by Maven before compiling (generate-sources).

- picks the sources that are in the build (src/main/java and stubs/, less the pom's <build.out> list) into
  target/src-in as links, so that kotlinc and javac see the same files;
- unpacks each AAR's classes (classes.jar, libs/*.jar) into target/classes, or target/test-classes for test-only AARs;
- copies each AAR's res/ (mended where Debian's aapt v1 can't read what aapt2 wrote), links the app's resources with
  them (aapt package), writes R for the app (and the extra packages the code names), R for each library from its
  R.txt with the final ids, BuildConfig, and Robolectric's test_config.properties;
- rewrites the Kotlin Android Extensions compiler plugin to the unshaded compiler that kotlin-maven-plugin runs.
Usage: prepare.py <basedir> <aars-main.txt> <aars-all.txt> <kae.jar> <out-patterns> <framework-res.apk> <build dir>
"""
import fnmatch, hashlib, io, os, re, shutil, struct, subprocess, sys, zipfile

APP = 'com.dorvefen.jiaoyu'
EXTRA = ['com.dorvefen.reader', 'com.dorvefen.jiaoyu.umeng', 'com.sobot.chat']


def read_list(path):
    s = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in s.split(os.pathsep) if p.endswith('.aar')]


def mkdirs(p):
    os.makedirs(p, exist_ok=True)
    return p


# ---------------------------------------------------------------- sources in the build
def pick_sources():
    pats = [l.strip() for l in out_patterns.split('\n') if l.strip()]
    dst = os.path.join(T, 'src-in')
    shutil.rmtree(dst, ignore_errors=True)
    kept = out = 0
    for root in ('src/main/java', 'stubs'):
        top = os.path.join(base, root)
        for d, _, files in os.walk(top):
            for f in files:
                if not f.endswith(('.java', '.kt')):
                    continue
                rel = os.path.relpath(os.path.join(d, f), top).replace(os.sep, '/')
                if any(fnmatch.fnmatchcase(rel, p) for p in pats):
                    out += 1
                    continue
                mkdirs(os.path.join(dst, os.path.dirname(rel)))
                os.symlink(os.path.join(d, f), os.path.join(dst, rel))
                kept += 1
    print('prepare: %d source files in the build, %d out' % (kept, out))


# ---------------------------------------------------------------- AndroidX for libraries built on android.support
# (a few served AARs predate AndroidX: their class files and layouts are rewritten to the AndroidX names)
JETIFY = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/v7/app/AppCompat', 'androidx/appcompat/app/AppCompat'),
    ('android/support/v4/app/DialogFragment', 'androidx/fragment/app/DialogFragment'),
    ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/content/res/ResourcesCompat', 'androidx/core/content/res/ResourcesCompat'),
    ('android/support/v4/graphics/drawable/DrawableCompat', 'androidx/core/graphics/drawable/DrawableCompat'),
    ('android/support/v4/graphics/ColorUtils', 'androidx/core/graphics/ColorUtils'),
    ('android/support/v4/util/SimpleArrayMap', 'androidx/collection/SimpleArrayMap'),
    ('android/support/v4/view/animation/PathInterpolatorCompat', 'androidx/core/view/animation/PathInterpolatorCompat'),
    ('android/support/v4/view/NestedScrolling', 'androidx/core/view/NestedScrolling'),
    ('android/support/v4/view/ScrollingView', 'androidx/core/view/ScrollingView'),
    ('android/support/v4/view/ViewCompat', 'androidx/core/view/ViewCompat'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/AppCompat', 'androidx/appcompat/widget/AppCompat'),
    ('android/support/v7/widget/TintTypedArray', 'androidx/appcompat/widget/TintTypedArray'),
    ('android/support/v7/widget/GridLayoutManager', 'androidx/recyclerview/widget/GridLayoutManager'),
    ('android/support/v7/widget/LinearLayoutManager', 'androidx/recyclerview/widget/LinearLayoutManager'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
]
JET_OLD = [a.encode() for a, _ in JETIFY] + [a.replace('/', '.').encode() for a, _ in JETIFY]
JET_NEW = [b.encode() for _, b in JETIFY] + [b.replace('/', '.').encode() for _, b in JETIFY]


def old_verifier(data):
    """A class of version 51 compiled without stack map frames (some SDK jars built for Android's dex, which needs
    none) can't pass the JVM's verifier; as version 50 it is checked by the older, frame-less one."""
    if data[7] == 51 and b'StackMapTable' not in data and b'BootstrapMethods' not in data:
        return data[:6] + bytes([0, 50]) + data[8:]
    return data


def jetify_class(data):
    return rewrite_utf8(data, JET_OLD, JET_NEW) if b'android/support/' in data else data


def jetify_text(text):
    for a, b in JETIFY:
        text = text.replace(a.replace('/', '.'), b.replace('/', '.'))
    return text


# ---------------------------------------------------------------- AAR classes
def unpack_classes(aar, into):
    stamp = os.path.join(T, 'aar-stamps', os.path.basename(aar))
    if os.path.exists(stamp) and os.path.exists(into):
        return
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            with zipfile.ZipFile(io.BytesIO(z.read(j))) as cj:
                for n in cj.namelist():
                    if n.endswith('/') or n.startswith('META-INF/') and not (n.startswith('META-INF/services/') or n.endswith('.kotlin_module')):
                        continue
                    p = os.path.join(into, n)
                    mkdirs(os.path.dirname(p))
                    d = cj.read(n)
                    with open(p, 'wb') as f:
                        f.write(old_verifier(jetify_class(d)) if n.endswith('.class') else d)
    mkdirs(os.path.dirname(stamp))
    open(stamp, 'w').close()


# ---------------------------------------------------------------- AAR resources
ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ID_TAG2 = re.compile(r'<id\s+name="([^"]+)"\s*>\s*</id>')


def mend_values(text):
    text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
    text = ID_TAG2.sub(r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)

    # an android: attr redefined with a format inside a styleable
    def styleable(m):
        return re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    return text


def mend_xml(text):
    # aapt v1 can't resolve an @id/ that is declared further down the file
    return re.sub(r'"@id/', '"@+id/', text)


def copy_res(aar, name):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res:
            return pkg, rtxt, None
        rdir = os.path.join(T, 'aar-res', name, 'res')
        shutil.rmtree(rdir, ignore_errors=True)
        for n in res:
            data = z.read(n)
            folder = n.split('/')[1]
            if n.endswith('.xml'):
                t = data.decode('utf-8')
                t = mend_values(t) if folder.startswith('values') else jetify_text(mend_xml(t))
                data = t.encode('utf-8')
            p = os.path.join(T, 'aar-res', name, n)
            mkdirs(os.path.dirname(p))
            with open(p, 'wb') as f:
                f.write(data)
        return pkg, rtxt, rdir


def parse_symbols(path):
    sym = {}
    for line in open(path):
        p = line.split(' ', 3)
        if len(p) == 4:
            sym[(p[1], p[2])] = (p[0], p[3].strip())
    return sym


def write_r(pkg, rtxt, sym, out):
    classes = {}
    for line in rtxt.splitlines():
        p = line.split(' ', 3)
        if len(p) < 4:
            continue
        key = (p[1], p[2])
        if key not in sym:
            continue
        typ, val = sym[key]
        classes.setdefault(p[1], []).append('    public static %s %s = %s;' % (typ, p[2], val))
    if not classes:
        return
    lines = ['package %s;' % pkg, '', 'public final class R {']
    for c in sorted(classes):
        lines.append('  public static final class %s {' % c)
        lines += ['  ' + l for l in classes[c]]
        lines.append('  }')
    lines.append('}')
    p = os.path.join(out, *pkg.split('.'), 'R.java')
    mkdirs(os.path.dirname(p))
    open(p, 'w').write('\n'.join(lines) + '\n')


def resources(main, test):
    out = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(out, ignore_errors=True)
    mkdirs(out)
    libs, resdirs = [], []
    for aar in main:
        name = os.path.basename(aar)[:-4]
        pkg, rtxt, rdir = copy_res(aar, name)
        libs.append((pkg, rtxt))
        if rdir:
            resdirs.append(rdir)
    manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
    app_res = os.path.join(base, 'src/main/res')
    assets = os.path.join(base, 'src/main/assets')
    sym_dir = mkdirs(os.path.join(T, 'aapt-symbols'))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', out, '-F', os.path.join(T, 'resources.ap_'),
           '--output-text-symbols', sym_dir, '--extra-packages', ':'.join(EXTRA)]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for r in resdirs:
        cmd += ['-S', r]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('prepare: aapt failed')
    sym = parse_symbols(os.path.join(sym_dir, 'R.txt'))
    done = {APP} | set(EXTRA)
    for pkg, rtxt in libs:
        if pkg not in done:
            write_r(pkg, rtxt, sym, out)
            done.add(pkg)
    bc = os.path.join(out, *APP.split('.'), 'BuildConfig.java')
    open(bc, 'w').write('package %s;\n\npublic final class BuildConfig {\n'
                        '  public static final boolean DEBUG = true;\n'
                        '  public static final String APPLICATION_ID = "%s";\n'
                        '  public static final String BUILD_TYPE = "debug";\n'
                        '  public static final int VERSION_CODE = 1;\n'
                        '  public static final String VERSION_NAME = "1.0";\n}\n' % (APP, APP))
    cfg = mkdirs(os.path.join(T, 'test-classes', 'com', 'android', 'tools'))
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=%s\n' % APP)


# ---------------------------------------------------------------- Kotlin Android Extensions plugin
def rewrite_utf8(data, old, new):
    """Rewrite CONSTANT_Utf8 entries of a class file."""
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = bytearray(data[:10]), 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for o, w in zip(old, new):
                s = s.replace(o, w)
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            pos += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[pos:pos + size]
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])


def kae():
    dst = os.path.join(T, 'kae', 'kotlin-android-extensions.jar')
    if os.path.exists(dst):
        return
    mkdirs(os.path.dirname(dst))
    old = [b'org/jetbrains/kotlin/com/intellij', b'org.jetbrains.kotlin.com.intellij']
    new = [b'com/intellij', b'com.intellij']
    with zipfile.ZipFile(kae_jar) as zi, zipfile.ZipFile(dst + '.tmp', 'w', zipfile.ZIP_DEFLATED) as zo:
        for n in zi.namelist():
            d = zi.read(n)
            if n.endswith('.class'):
                d = rewrite_utf8(d, old, new)
            zo.writestr(n, d)
    os.rename(dst + '.tmp', dst)


def main():
    pick_sources()
    main_aars = read_list(aars_main)
    test_aars = [a for a in read_list(aars_all) if a not in main_aars]
    for a in main_aars:
        unpack_classes(a, os.path.join(T, 'classes'))
    for a in test_aars:
        unpack_classes(a, os.path.join(T, 'test-classes'))
    resources(main_aars, test_aars)
    kae()


if __name__ == '__main__':
    base, aars_main, aars_all, kae_jar, out_patterns, framework, T = sys.argv[1:8]
    main()
