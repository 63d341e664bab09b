#!/usr/bin/env python3
"""The Android part of the Maven build, which Maven alone can't do.

  python3 build/android.py BASEDIR AARLIST

AARLIST is the class path file that maven-dependency-plugin writes with the AARs alone. For each AAR
this puts its classes.jar (and libs/*.jar) into target/classes and hands its res to aapt, after
mending what Debian's aapt2 (of aapt 10, framework API 29) can't read: <macro>, <id>, fraction dimens,
formats given again to android: attributes, android:lStar (API 31), @id references to ids that no
file creates, and folders for APIs above 29. aapt2 then makes the R classes of the app and of each
library, and the resource package that Robolectric loads (named in test_config.properties)."""
import io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
base, aarlist = sys.argv[1], sys.argv[2]
target = os.path.join(base, 'target')
classes = os.path.join(target, 'classes')
libres = os.path.join(target, 'aapt')
gen = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(libres, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
os.makedirs(classes, exist_ok=True)


def newer_api(folder):
    m = re.search(r'-v(\d+)(?:/|$)', folder)
    return m and int(m.group(1)) > 29


def mend(text, macros, in_values):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\sandroid:lStar="[^"]*"', '', text)
    # The styleable keeps its field (ColorStateListItem_android_lStar) through an attribute of the app.
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    if not in_values:
        text = text.replace('"@id/', '"@+id/')
    return text


def unpack_res(aar, zf, out):
    names = [n for n in zf.namelist() if n.startswith('res/') and not n.endswith('/')]
    macros = {}
    for n in names:
        if n.startswith('res/values') and n.endswith('.xml'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', zf.read(n).decode('utf-8')):
                macros[m.group(1)] = m.group(2).strip()
    for n in names:
        folder = n.split('/')[1]
        if newer_api(folder):
            continue
        path = os.path.join(out, n)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        data = zf.read(n)
        if n.endswith('.xml'):
            data = mend(data.decode('utf-8'), macros, folder.startswith('values')).encode('utf-8')
        with open(path, 'wb') as f:
            f.write(data)


res_dirs, packages = [], []
for aar in sorted(p for p in open(aarlist).read().strip().split(os.pathsep) if p.endswith('.aar')):
    with zipfile.ZipFile(aar) as zf:
        for n in zf.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(zf.read(n))) as jar:
                    jar.extractall(classes)
        if any(n.startswith('res/') and not n.endswith('/') for n in zf.namelist()):
            out = os.path.join(libres, os.path.basename(aar)[:-4])
            unpack_res(aar, zf, out)
            res_dirs.append(os.path.join(out, 'res'))
            m = re.search(rb'package="([^"]+)"', zf.read('AndroidManifest.xml'))
            if m and m.group(1).decode() not in packages:
                packages.append(m.group(1).decode())

main = os.path.join(base, 'src', 'main')
# aapt2 (of Debian's aapt package) numbers the types as the code's ids do (anim 0x7f01, attr 0x7f04).
command = ['aapt2', 'link', '--auto-add-overlay', '--manifest', os.path.join(main, 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '--java', gen, '-o', os.path.join(target, 'resources.ap_')]
flat = os.path.join(target, 'aapt2')
shutil.rmtree(flat, ignore_errors=True)
os.makedirs(flat)


def compiled(res):
    out = os.path.join(flat, '%d.zip' % len(os.listdir(flat)))
    subprocess.run(['aapt2', 'compile', '--dir', res, '-o', out], check=True)
    return out


app_res, graphs = os.path.join(main, 'res'), []
if os.path.isdir(os.path.join(app_res, 'navigation')):
    # The graphs go in as xml resources (pin them in public.xml as type xml, as Debian's aapt 10 needed),
    # and R.navigation gets their ids below.
    staged = os.path.join(target, 'app-res')
    shutil.rmtree(staged, ignore_errors=True)
    shutil.copytree(app_res, staged, ignore=lambda d, names: ['navigation'] if d == app_res else [])
    os.makedirs(os.path.join(staged, 'xml'), exist_ok=True)
    for n in os.listdir(os.path.join(app_res, 'navigation')):
        shutil.copy(os.path.join(app_res, 'navigation', n), os.path.join(staged, 'xml', n))
        graphs.append(n[:-4])
    app_res = staged
# A later overlay wins: the libraries in reverse order, then the app's res.
for d in reversed(res_dirs):
    command += ['-R', compiled(d)]
if os.path.isdir(app_res):
    command += ['-R', compiled(app_res)]
if os.path.isdir(os.path.join(main, 'assets')):
    command += ['-A', os.path.join(main, 'assets')]
if packages:
    command += ['--extra-packages', ':'.join(packages)]
subprocess.run(command, check=True)
if graphs:
    r_java = os.path.join(gen, 'com', 'valviren', 'R.java')
    text = open(r_java).read()
    fields = re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);',
                        re.search(r'public static final class xml \{(.*?)\n  \}', text, re.S).group(1))
    nav = ''.join('    public static final int %s=%s;\n' % (n, v) for n, v in fields if n in graphs)
    text = text.replace('public static final class xml {', 'public static final class navigation {\n' + nav
                        + '  }\n  public static final class xml {', 1)
    open(r_java, 'w').write(text)

config = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % os.path.join(main, 'AndroidManifest.xml'))
    f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
    f.write('android_merged_assets=%s\n' % os.path.join(main, 'assets'))
    f.write('android_custom_package=com.valviren\n')
