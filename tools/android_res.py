#!/usr/bin/env python3
"""Android resource step of the android-deps module (exec-maven-plugin, phase initialize).

usage: android_res.py <android-deps basedir> <app basedir>

Input : <deps>/target/aar-files/*.aar   (maven-dependency-plugin copy-dependencies, includeTypes=aar)
        <app>/src/main/{AndroidManifest.xml,res,assets}, <app>/src/main/java (committed R classes)
Output: <deps>/target/aars/<name>/       exploded AARs
        <deps>/target/classes/           classes.jar + libs/*.jar of every AAR unzipped; becomes the module's
                                         artifact, so the app module sees the classes on every class path
        <deps>/target/aapt/res/NNN-name/ sanitised copies of the app res (first) and of every AAR res; the app
                                         copy gets values/zz_generated.xml: ids and navigation aliases
        <deps>/target/resources.ap_      resource apk (resources.arsc, compiled xml, assets) for Robolectric
        <deps>/target/aapt/symbols/R.txt the table's symbols with final ids (aapt --output-text-symbols)
        <deps>/target/generated-sources/aapt
                                         R.java of every AAR package that has an R.txt, written from that R.txt
                                         with the table's ids; not for packages whose R.java is committed
                                         under <app>/src/main/java (those are checked against the table)
        <deps>/target/classes/com/android/tools/test_config.properties
aapt is Debian's aapt (v1), -I Debian's API 29 framework-res.apk.
"""
import os, re, shutil, subprocess, sys, zipfile

deps = os.path.abspath(sys.argv[1])
app = os.path.abspath(sys.argv[2])
target = os.path.join(deps, 'target')
aar_files = os.path.join(target, 'aar-files')
aars = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
res_out = os.path.join(target, 'aapt', 'res')
gen = os.path.join(target, 'generated-sources', 'aapt')
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(app, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(app, 'src', 'main', 'res')
app_assets = os.path.join(app, 'src', 'main', 'assets')
app_java = os.path.join(app, 'src', 'main', 'java')
framework = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
MAX_API = 29  # aapt --max-res-version: res folders qualified -v30 and up are ignored (framework-res is API 29)


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def package_of(manifest_path):
    m = re.search(r'package="([^"]+)"', read(manifest_path))
    return m.group(1) if m else None


# 1. explode every AAR; unzip its classes.jar and libs/*.jar into target/classes
names = sorted(f[:-4] for f in os.listdir(aar_files) if f.endswith('.aar'))
shutil.rmtree(aars, ignore_errors=True)
shutil.rmtree(classes, ignore_errors=True)  # nothing stale from an earlier set of libraries
os.makedirs(classes)
for n in names:
    d = os.path.join(aars, n)
    with zipfile.ZipFile(os.path.join(aar_files, n + '.aar')) as z:
        z.extractall(d)
    jars = [os.path.join(d, 'classes.jar')]
    if os.path.isdir(os.path.join(d, 'libs')):
        jars += sorted(os.path.join(d, 'libs', j) for j in os.listdir(os.path.join(d, 'libs')) if j.endswith('.jar'))
    for j in jars:
        if os.path.isfile(j):
            with zipfile.ZipFile(j) as z:
                z.extractall(classes, [e for e in z.namelist()
                                       if e.upper() != 'META-INF/MANIFEST.MF' and not e.endswith('module-info.class')])

# 2. sanitised copies of all res dirs; the app's first (with several -S, the first one wins)
shutil.rmtree(res_out, ignore_errors=True)


def copy_res(src, dst):
    for sub in sorted(os.listdir(src)):
        kind, _, qual = sub.partition('-')
        # aapt v1 has no "navigation" resource type: a graph becomes xml/<name>, plus an alias in values (below)
        out = os.path.join(dst, ('xml' + ('-' + qual if qual else '')) if kind == 'navigation' else sub)
        shutil.copytree(os.path.join(src, sub), out, dirs_exist_ok=True)


res_dirs = [os.path.join(res_out, '000-app')]
copy_res(app_res, res_dirs[0])
r_packages = []
for i, n in enumerate(names, 1):
    d = os.path.join(aars, n)
    if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
        res_dirs.append(os.path.join(res_out, '%03d-%s' % (i, n)))
        copy_res(os.path.join(d, 'res'), res_dirs[-1])
    rtxt = os.path.join(d, 'R.txt')
    if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:  # the library's code uses <its package>.R
        r_packages.append(package_of(os.path.join(d, 'AndroidManifest.xml')))

xml_files = [os.path.join(r, f) for r, _, fs in os.walk(res_out) for f in fs if f.endswith('.xml')]
# android: attributes that API 29's framework-res knows (newer ones, e.g. android:lStar, are dropped below)
dump = subprocess.run(['aapt', 'dump', 'resources', framework], stdout=subprocess.PIPE, text=True, check=True).stdout
fw_attrs = set(re.findall(r'spec resource 0x01[0-9a-f]{6} android:attr/(\w+):', dump))


def known(m):
    return m.group(0) if m.group(1) in fw_attrs else ''


macros = {}
for p in xml_files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(p)))
for p in xml_files:
    s = o = read(p)
    in_values = os.path.basename(os.path.dirname(p)).startswith('values')
    # aapt v1 does not know <id name=.../> (AGP writes it into values.xml of lifecycle, savedstate, activity, core)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    # aapt v1 does not know <macro> (material >= 1.7): inline the macro values
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    for _ in range(3):
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
    # aapt v1 refuses a format on an android: attr inside declare-styleable (constraintlayout 2.1)
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
    # aapt v1 refuses a fraction inside <dimen> (material m3_fab_corner_size 30%)
    s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    # android: attrs newer than API 29 (android:lStar in androidx.core >= 1.7, ...): drop them from
    # declare-styleable, styles and xml files (library R classes still get them, from R.txt, step 4)
    s = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', known, s)
    s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', known, s)
    s = re.sub(r'\s+android:(\w+)="[^"]*"', known, s)
    if not in_values:
        # aapt v1 fails on @id/x used before its @+id/x in the same file (aapt2 accepts it)
        s = s.replace('"@id/', '"@+id/')
    if s != o:
        with open(p, 'w', encoding='utf-8') as f:
            f.write(s)

# app: ids made by @+id in files are defined too late for public.xml to pin them -> declare them in values;
# navigation aliases: R.navigation.x (pinned type) -> @xml/x (the graph file)
app_out = res_dirs[0]
ids = set()
for r, _, fs in os.walk(app_out):
    if not os.path.basename(r).startswith('values'):
        for f in fs:
            if f.endswith('.xml'):
                ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', read(os.path.join(r, f))))
nav_dir = os.path.join(app_res, 'navigation')
navs = sorted(f[:-4] for f in os.listdir(nav_dir) if f.endswith('.xml')) if os.path.isdir(nav_dir) else []


def committed_r_fields():
    """(file, type, field, id) of every int in the R.java files committed under src/main/java."""
    out = []
    for r, _, fs in os.walk(app_java):
        for f in fs:
            if f != 'R.java':
                continue
            typ = None
            for line in open(os.path.join(r, f), encoding='utf-8'):
                m = re.match(r'\s*public static final class (\w+)', line)
                if m:
                    typ = m.group(1)
                    continue
                m = re.match(r'\s*public static (?:final )?int (\w+) = (0x[0-9a-fA-F]+);', line)
                if m and typ and typ != 'styleable':
                    out.append((os.path.relpath(os.path.join(r, f), app_java), typ, m.group(1), int(m.group(2), 16)))
    return out


# the ids come from res/values/public.xml, pinned to the committed R.java
committed = committed_r_fields()
os.makedirs(os.path.join(app_out, 'values'), exist_ok=True)
with open(os.path.join(app_out, 'values', 'zz_generated.xml'), 'w', encoding='utf-8') as w:
    w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    w.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
    w.writelines('    <item type="navigation" name="%s">@xml/%s</item>\n' % (n, n) for n in navs)
    w.write('</resources>\n')

# 3. aapt: one resource table for app + all libraries, and its symbol list (R.txt with the final ids)
app_pkg = package_of(manifest)
sym_dir = os.path.join(target, 'aapt', 'symbols')
shutil.rmtree(sym_dir, ignore_errors=True)
os.makedirs(os.path.join(sym_dir, 'unused-java'))
cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--max-res-version', str(MAX_API),
       '-M', manifest, '-I', framework, '-F', apk,
       '-m', '-J', os.path.join(sym_dir, 'unused-java'), '--output-text-symbols', sym_dir]
for d in res_dirs:
    cmd += ['-S', d]
if os.path.isdir(app_assets):
    cmd += ['-A', app_assets]
print('[android_res] aapt: %d res dirs' % len(res_dirs), flush=True)
out = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
noise = re.compile(r'^max res \d+, skipping ')
print(''.join(l for l in out.stdout.splitlines(True) if not noise.match(l)), end='', flush=True)
if out.returncode != 0:
    sys.exit('aapt failed with exit code %d' % out.returncode)

table = {}
for line in open(os.path.join(sym_dir, 'R.txt'), encoding='utf-8'):
    f = line.split()
    if f and f[0] == 'int' and f[1] != 'styleable':
        table[(f[1], f[2])] = int(f[3], 16)

# committed R classes must match the table; attr ids cannot be pinned with aapt v1
errors, attr_mismatch = [], []
for f, typ, name, want in committed:
    got = table.get((typ, name))
    if got is not None and want != got:  # R.java also names resources that this app does not ship
        (attr_mismatch if typ == 'attr' else errors).append(
            '%s: %s.%s = 0x%08x, resource table has %s' % (f, typ, name, want, got and '0x%08x' % got))
if attr_mismatch:
    print('[android_res] WARNING: %d committed attr ids differ from the table (aapt v1 puts attr at type 0x01):'
          % len(attr_mismatch), flush=True)
    print('  ' + '\n  '.join(attr_mismatch), flush=True)
if errors:
    sys.exit('[android_res] committed R ids differ from the resource table:\n  '
             + '\n  '.join(errors))

# 4. library R classes, as AGP makes them: each library's own R.txt names, with the ids of this table.
#    Styleable arrays are rebuilt sorted; android attrs keep their framework id from the R.txt (so an
#    attr newer than API 29, like android:lStar, is still there for Robolectric's SDK 35 framework).
#    Packages whose R.java is committed under src/main/java (custom.alarm.wakeup, androidx.recyclerview)
#    are not generated.
shutil.rmtree(gen, ignore_errors=True)
missing = []


def parse_rtxt(path):
    entries, styleables, current = [], {}, None
    for line in open(path, encoding='utf-8'):
        f = line.split()
        if len(f) < 4:
            continue
        if f[0] == 'int[]':
            vals = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', line)]
            current = f[2]
            styleables[current] = (vals, [])
        elif f[1] == 'styleable':
            styleables[current][1].append((f[2][len(current) + 1:], int(f[3])))
        else:
            entries.append((f[1], f[2]))
    return entries, styleables


done = set()
for n in names:
    d = os.path.join(aars, n)
    rtxt = os.path.join(d, 'R.txt')
    if not (os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0):
        continue
    pkg = package_of(os.path.join(d, 'AndroidManifest.xml'))
    rel = os.path.join(*pkg.split('.'), 'R.java')
    if pkg == app_pkg or pkg in done or os.path.isfile(os.path.join(app_java, rel)):
        if os.path.isfile(os.path.join(app_java, rel)):
            print('[android_res] committed, not generated: %s.R' % pkg, flush=True)
        continue
    done.add(pkg)
    entries, styleables = parse_rtxt(rtxt)
    by_type = {}
    for typ, name in entries:
        if (typ, name) not in table:
            missing.append('%s.R.%s.%s' % (pkg, typ, name))
        by_type.setdefault(typ, []).append((name, table.get((typ, name), 0)))
    lines = ['package %s;' % pkg, '', '/** Generated by tools/android_res.py from %s/R.txt. */' % n,
             '@SuppressWarnings("all")', 'public final class R {', '  private R() {}']
    for typ in sorted(by_type):
        lines.append('  public static final class %s {' % typ)
        lines += ['    public static final int %s = 0x%08x;' % (name, rid) for name, rid in by_type[typ]]
        lines.append('  }')
    if styleables:
        lines.append('  public static final class styleable {')
        for sname, (vals, children) in styleables.items():
            ids = []
            for child, idx in children:
                if child.startswith('android_'):
                    rid = vals[idx]
                else:
                    rid = table.get(('attr', child))
                    if rid is None:
                        missing.append('%s.R.attr.%s (styleable %s)' % (pkg, child, sname))
                        rid = 0x7fff0000 + len(missing)
                ids.append((rid, child))
            ids.sort()
            lines.append('    public static final int[] %s = { %s };' % (sname, ', '.join('0x%08x' % i for i, _ in ids)))
            lines += ['    public static final int %s_%s = %d;' % (sname, c, i) for i, (_, c) in enumerate(ids)]
        lines.append('  }')
    lines.append('}')
    os.makedirs(os.path.join(gen, os.path.dirname(rel)), exist_ok=True)
    with open(os.path.join(gen, rel), 'w', encoding='utf-8') as w:
        w.write('\n'.join(lines) + '\n')
print('[android_res] generated R classes for %d library packages' % len(done), flush=True)
with open(os.path.join(target, 'aapt', 'missing-symbols.txt'), 'w') as w:
    w.write('\n'.join(missing) + '\n')
if missing:
    # resources only in res/*-v30+ (dropped, e.g. material's dynamic colours) or stale transitive symbols
    print('[android_res] %d library R symbols have no resource here (id 0), see target/aapt/missing-symbols.txt'
          % len(missing), flush=True)

# copy-dependencies refills it next build; a library dropped from the pom must not linger there
shutil.rmtree(aar_files)

# 5. Robolectric reads com/android/tools/test_config.properties from the class path
cfg = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as w:
    w.write('android_merged_manifest=%s\n' % manifest)
    w.write('android_resource_apk=%s\n' % apk)
    w.write('android_custom_package=%s\n' % app_pkg)
