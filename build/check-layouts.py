#!/usr/bin/env python3
"""Checks the layouts added for the build (src/main/res/layout, not in the first commit) against the code
that binds them: every id a class looks up (its _ViewBinding, findViewById with the cast or field it goes
to, ((Activity) context).findViewById, Kotlin synthetic `id as Type`) stands in a layout the class uses,
of a class the code can cast it to, inside the view the code searches; every layout tag is a View; every
class with @BindView/@OnClick has its _ViewBinding; a RecyclerView has a layout manager (XML or code) and
its onCreateViewHolder rows are not match_parent tall. And what a user touches at a phone's 1080x1920:
(a) a navigation bar (BaseNavigationView, BaseNavigationViewNew, BaseTitleBarView) whose right button acts
while neither the layout (app:btnRight, app:btnRightText, app:tbRightText) nor the code gives it a text
(the bars hide it, GONE or INVISIBLE, or draw it 0 wide); (b) a view the code makes touchable (click
listener, @OnClick, a _ViewBinding's click) that shows nothing at wrap_content size: an empty container,
a plain View, a text view with no text, an image with no art, in every layout of the class holding it;
(c) a list the code fills, or a touchable view, after a sibling that takes all the room (match_parent, or
a wrap_content View or ViewPager that measures nothing) or after views at least a screen tall; (d) a row
(inflated by an adapter) holding a navigation bar or a whole screen, and a focusable Button, CheckBox or
ImageButton in a ListView row whose tap the code reads with setOnItemClickListener; (e) what the code does to a
view that its layout does not allow for: a clickable child (a button, clickable="true") covering the view the
code's click listener is on; a ConstraintLayout view tied to a sibling that a Group or the code can make GONE
(no goneMargin for that side); an ImageView the code makes touchable and shows, with no art from the layout and
none from the code but under an if; a LinearLayout with no orientation that the code fills with several views
(addView in a loop, or twice); LayoutParams of a class the view's parent is not (new X.LayoutParams set on it);
(f) a navigation bar with no title from its layout (app:navTitle, app:titleText, app:tbTitleText) nor from the
code of a screen showing it, and an empty container (no child, art or content) the code shows or hides while the
views of its state stand beside it; (g) a view the user must read or touch that shows no words or art from its
layout nor the code; (h) a screen whose base class wires uinavigationView while its layout has none; (i) a word
written literally in a layout or a res/xml keyboard (it stays in one language).
Needs target/cp.txt (any build).
Prints one line per finding, then explained: lines (not findings) for what (g) finds and is fine (judge each: a holder may look up views that its other layouts hold and
nothing reads, or search a row another adapter inflates); exit status 1 when there are findings.  Usage: python3 build/check-layouts.py
"""
import functools, os, re, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES, SRC = ROOT + '/src/main/res/layout', [ROOT + '/src/main/java', ROOT + '/stubs']
NS = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
git = lambda *a: subprocess.run(['git', '-C', ROOT] + list(a), capture_output=True, text=True).stdout
first = git('rev-list', '--max-parents=0', 'HEAD').split()[0]
old = {os.path.basename(p) for p in git('ls-tree', '-r', '--name-only', first, 'src/main/res/layout').split()}
added = sorted(f[:-4] for f in os.listdir(RES) if f.endswith('.xml') and f not in old)
out = []

# ---- library and framework classes: superclasses read from the class files of target/cp.txt
jar_of = {}
for j in open(ROOT + '/target/cp.txt').read().strip().split(':'):
    if j.endswith('.jar') and os.path.exists(j):
        z = zipfile.ZipFile(j)
        for n in z.namelist():
            if n.endswith('.class'):
                jar_of.setdefault(n[:-6].replace('/', '.'), z)

@functools.lru_cache(None)
def lib_super(c):
    if c not in jar_of:
        return None
    b = jar_of[c].read(c.replace('.', '/') + '.class')
    n, i, k, pool = struct.unpack('>H', b[8:10])[0], 10, 1, {}
    while k < n:                                                        # the constant pool
        t = b[i]
        if t == 1:
            ln = struct.unpack('>H', b[i + 1:i + 3])[0]
            pool[k], i = b[i + 3:i + 3 + ln].decode('utf-8', 'replace'), i + 3 + ln
        else:
            pool[k] = struct.unpack('>H', b[i + 1:i + 3])[0]
            i += {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4, 5: 9, 6: 9}.get(t, 5)
            k += t in (5, 6)
        k += 1
    sup = struct.unpack('>H', b[i + 4:i + 6])[0]
    return pool[pool[sup]].replace('/', '.') if sup else None

# ---- sources: text, package, imports, classes and their superclasses
files, pkg_of, supers, cls_file = {}, {}, {}, {}
for base in SRC:
    for d, _, fs in os.walk(base):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(d, f)
                t = open(p, encoding='utf-8', errors='replace').read()
                files[p] = t = re.sub(r'//[^\n]*|/\*.*?\*/', lambda m: re.sub(r'[^\n]', ' ', m.group()), t, flags=re.S)
                m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
                pkg_of[p] = m.group(1) if m else ''

@functools.lru_cache(None)
def imports(p):
    return {i.split('.')[-1]: i.replace('`', '') for i in re.findall(r'^\s*import\s+([\w.`]+)\s*;?\s*$', files[p], re.M)}

def resolve(name, p):
    if '.' in name and name[0].islower():
        return name
    imp = imports(p)
    if name.split('.')[0] in imp:
        return imp[name.split('.')[0]] + name[len(name.split('.')[0]):]
    if pkg_of[p] + '.' + name in cls_file:
        return pkg_of[p] + '.' + name
    for pre in ('android.widget.', 'android.view.', 'android.webkit.'):
        if pre + name in jar_of:
            return pre + name
    return pkg_of[p] + '.' + name

for p, t in files.items():
    for m in re.finditer(r'\bclass\s+(\w+)', t):
        cls_file.setdefault(pkg_of[p] + '.' + m.group(1), p)
for p, t in files.items():
    for m in re.finditer(r'\bclass\s+(\w+)', t):
        rest, depth = t[m.end():m.end() + 600], 0
        while rest[:1] == '<' or depth:                                   # type parameters
            depth, rest = depth + {'<': 1, '>': -1}.get(rest[0], 0), rest[1:]
        if p.endswith('.java'):
            s = re.match(r'\s*extends\s+([\w.]+)', rest)
        else:
            depth, i = 0, 0
            while i < len(rest) and (depth or rest[i] not in ':{\n'):   # skip the primary constructor
                depth += {'(': 1, ')': -1}.get(rest[i], 0)
                i += 1
            s = re.match(r':\s*([\w.]+)', rest[i:]) if i < len(rest) and rest[i] == ':' else None
        if s:
            supers[pkg_of[p] + '.' + m.group(1)] = resolve(s.group(1), p)

@functools.lru_cache(None)
def ancestors(c):
    seen = []
    while c and c not in seen:
        seen.append(c)
        if c in supers:
            c = supers[c]
        else:
            c = lib_super(c)
    return tuple(seen)

def tag_class(tag, el):
    if tag == 'view':
        return el.get('class')
    if '.' in tag:
        return tag
    return ('android.view.' if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView') else
            'android.webkit.' if tag == 'WebView' else 'android.widget.') + tag

# ---- layouts: id -> [(class, ancestor ids, element)]; up: element -> its parent view
up = {}
def parse(name, seen=()):
    path = '%s/%s.xml' % (RES, name)
    if not os.path.exists(path) or name in seen:
        return []
    res = []
    def walk(el, parents):
        if el.tag == 'include':
            inc = (el.get('layout') or '').replace('@layout/', '')
            iid = (el.get(NS + 'id') or '').split('/')[-1] or None
            items = parse(inc, seen + (name,))
            for i, (vid, c, ps, e) in enumerate(items):          # the include's id replaces its root's
                if up.get(e) is None:
                    up[e] = up.get(el)
                ps = [iid if x == items[0][0] and iid else x for x in ps]
                ps = ([iid] if i and iid and items[0][0] is None else []) + ps
                res.append((iid or vid if i == 0 else vid, c, parents + ps, e))
            return
        vid = (el.get(NS + 'id') or '').split('/')[-1] or None
        if el.tag not in ('merge', 'requestFocus', 'fragment'):
            res.append((vid, tag_class(el.tag, el), parents, el))
        for ch in el:
            up[ch] = el if el.tag != 'merge' else up.get(el)
            walk(ch, parents + ([vid] if vid and el.tag != 'merge' else []))
    walk(ET.parse(path).getroot(), [])
    return res

layouts = {f[:-4]: parse(f[:-4]) for f in os.listdir(RES) if f.endswith('.xml')}
for n in added:
    for vid, c, ps, e in layouts[n]:
        if c and 'android.view.View' not in ancestors(c):
            out.append('%s.xml: <%s id=%s> is not a View class' % (n, e.tag, vid))

# ---- which layouts each class may be looking in
builders = {}
for q, u in files.items():
    for n in set(re.findall(r'(?:\bnew\s+|[^\w.])([A-Z]\w*)\s*\(', u)):
        builders.setdefault(n, []).append(q)

@functools.lru_cache(None)
def file_layouts(p, depth=0):
    t = files[p]
    ls = set(re.findall(r'\bR\.layout\.(\w+)', t)) | set(re.findall(r'kotlinx\.android\.synthetic\.main\.(\w+)', t))
    for m in re.finditer(r'\bclass\s+(\w+)', t):                       # the base classes' layouts
        s = supers.get(pkg_of[p] + '.' + m.group(1))
        if s in cls_file and cls_file[s] != p and depth < 6:
            ls |= file_layouts(cls_file[s], depth + 1)
    if not ls and depth == 0:                                          # a holder: where it is built
        for m in re.finditer(r'\bclass\s+(\w+)', t):
            for q in builders.get(m.group(1), ()):
                if q != p and (pkg_of[q] == pkg_of[p] or imports(q).get(m.group(1)) == pkg_of[p] + '.' + m.group(1)):
                    ls |= set(re.findall(r'\bR\.layout\.(\w+)', files[q]))
    return ls

def check(where, p, lid, cast, ls, parent=None):
    found = [(c, ps) for n in ls for vid, c, ps, e in layouts.get(n, []) if vid == lid]
    if not any(n in added for n in ls):
        return
    if not found:
        out.append('%s: R.id.%s is in none of its layouts (%s)' % (where, lid, ', '.join(sorted(ls))))
    elif cast and not any(cast in ancestors(c) for c, ps in found if c):
        out.append('%s: R.id.%s is %s, the code wants %s' % (where, lid, '/'.join(sorted({str(c) for c, _ in found})), cast))
    elif parent and not any(parent in ps for c, ps in found):
        out.append('%s: R.id.%s is not inside R.id.%s, where the code looks for it' % (where, lid, parent))

def body_end(t, i):
    i, depth = t.index('{', i), 0
    for m in re.finditer(r'[{}]', t[i:]):
        depth += 1 if m.group() == '{' else -1
        if not depth:
            return i + m.start()
    return len(t)

for p, t in sorted(files.items()):
    rel = os.path.relpath(p, ROOT)
    if p.endswith('_ViewBinding.java'):                                  # ButterKnife bindings
        target = os.path.basename(p)[:-len('_ViewBinding.java')].split('$')[0]
        tp = os.path.join(os.path.dirname(p), target + '.java')
        tp = tp if tp in files else tp[:-5] + '.kt'
        ls = file_layouts(tp) if tp in files else set()
        for m in re.finditer(r'Utils\.(findRequiredViewAsType|castView|findRequiredView)\(\w+,\s*[\w.]*R\.id\.(\w+),[^;]*?(?:,\s*([\w.]+)\.class)?\)', t):
            check('%s:%d' % (rel, t.count('\n', 0, m.start()) + 1), p, m.group(2), resolve(m.group(3), p) if m.group(3) else None, ls)
        continue
    if p.startswith(ROOT + '/stubs'):
        continue
    ls = file_layouts(p)
    for m in re.finditer(r'findViewById(?:<([\w.]+)>)?\(\s*([\w.]*)\bR\.id\.(\w+)\s*\)(\s*as\??\s+([\w.]+))?', t):
        if m.group(2).startswith('android') or re.search(r'R\.id\.' + m.group(3) + r'\)\s*is\s', t):   # android ids; Kotlin `is` guards
            continue
        pre = t[max(0, m.start() - 200):m.start()]
        pre = re.split(r'[;{}]', pre)[-1]
        where, cast, look = '%s:%d' % (rel, t.count('\n', 0, m.start()) + 1), m.group(1) or m.group(5), ls
        ctx = re.search(r'\(\s*\(\s*([\w.]+)\s*\)\s*\w+\s*\)\s*\.\s*$', pre)          # ((SomeActivity) context).
        if ctx:
            cf = cls_file.get(resolve(ctx.group(1), p))
            look, pre = (file_layouts(cf) if cf else set()), pre[:ctx.start()]
        recv = re.search(r'(\w+)\s*\.\s*$', pre) if not ctx else None
        rest = pre[:recv.start()] if recv else re.sub(r'[\w.()]*\.\s*$', '', pre)
        c = re.search(r'\(\s*([A-Z][A-Za-z0-9_]*(?:\.[A-Z]\w*)*)\s*\)\s*\(?\s*$', rest)
        if not cast and c:
            cast = c.group(1)
        a = re.search(r'(?:([A-Z][\w.]*)(?:<[^>]*>)?\s+)?(\w+)\s*=\s*$', rest)
        if not cast and a:                                                    # the field or local it goes to
            d = a.group(1) or (re.search(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+' + a.group(2) + r'\s*[;=,)]', t) or [None, None])[1]
            cast = d if d and d not in ('View', 'T', 'V') else None
        cast = resolve(cast, p) if cast else None
        parent = None
        if recv:                                                              # the view it searches in
            a = [x for x in re.finditer(r'\b' + recv.group(1) + r'\s*=([^;=]*?)[;\n]', t[:m.start()])][-1:]
            a = a and re.search(r'findViewById(?:<\w+>)?\(\s*[\w.]*R\.id\.(\w+)', a[0].group(1))
            parent = a and a.group(1)
        check(where, p, m.group(3), cast, look, parent if parent != m.group(3) else None)
    syn = set(re.findall(r'kotlinx\.android\.synthetic\.main\.(\w+)\.\*', t))
    ids = {vid for n in syn for vid, c, ps, e in layouts.get(n, [])}
    for m in re.finditer(r'\b(\w+)\s+as\??\s+([A-Z][\w.]*)', t):
        if m.group(1) in ids:
            check('%s:%d' % (rel, t.count('\n', 0, m.start()) + 1), p, m.group(1), resolve(m.group(2), p), syn)
    # every class with ButterKnife annotations has its _ViewBinding
    for m in re.finditer(r'@(BindView|OnClick)\b', t):
        names = [c.group(1) for c in re.finditer(r'\bclass\s+(\w+)', t[:m.start()]) if body_end(t, c.end()) > m.start()]
        vb = os.path.join(os.path.dirname(p), '$'.join(names) + '_ViewBinding.java')
        if names and not os.path.exists(vb):
            out.append('%s: %s has @%s but no %s' % (rel, '.'.join(names), m.group(1), os.path.basename(vb)))

# ---- the app's keyboard (KeyboardUtil, Keyboard4DL) looks up keyboard_view in the screen it is given
for p, t in files.items():
    if re.search(r'new\s+(KeyboardUtil|Keyboard4DL)\s*\(\s*\w|[^.\w](KeyboardUtil|Keyboard4DL)\s*\(\s*this', t):
        hosts = {resolve(c, p) for c in re.findall(r'\(\s*\(\s*([A-Z]\w*)\s*\)\s*\w+\s*\)', t)} | {pkg_of[p] + '.' + c for c in re.findall(r'\bclass\s+(\w+)', t)}
        for h in hosts:
            if h in cls_file and 'android.app.Activity' in ancestors(h):
                check('%s: its keyboard on %s' % (os.path.relpath(p, ROOT), h.split('.')[-1]), p, 'keyboard_view',
                      'com.ixrirex.firstgrid.ui.fgcontrollers.FGKeyBoardView', file_layouts(cls_file[h]))

# ---- RecyclerViews: a layout manager, and rows that are not screen-tall
for n in added:
    for vid, c, ps, e in layouts[n]:
        if c and 'android.support.v7.widget.RecyclerView' in ancestors(c) and not e.get(APP + 'layoutManager'):
            users = [q for q in files if n in file_layouts(q)]
            if not any(re.search(r'[Ll]ayoutManager\s*[=(]', files[q]) for q in users):
                out.append('%s.xml: RecyclerView %s has no layout manager, and the code sets none' % (n, vid))
for p, t in files.items():
    for m in re.finditer(r'onCreateViewHolder\s*\([^{]*\{([^}]{0,600})|(?:registerItemType|addItemType)\s*\(([^)]*)', t):
        for n in re.findall(r'R\.layout\.(\w+)', m.group(1) or m.group(2)):
            r = ET.parse('%s/%s.xml' % (RES, n)).getroot() if n in added else None
            if r is not None and r.get(NS + 'layout_height') == 'match_parent':
                out.append('%s.xml: a RecyclerView row (%s) is match_parent tall' % (n, os.path.basename(p)))

# ---- what a user touches: a navigation bar's right button, a touchable view with nothing to show, a list
#      or control after a sibling that takes the screen, rows holding a screen or a button the list's tap loses to
cls_of, id_of, kids = {}, {}, {}
for n in layouts:
    for vid, c, ps, e in layouts[n]:
        cls_of[e], id_of[e] = c, vid
for e, u in up.items():
    if u is not None and e in cls_of:
        kids.setdefault(u, []).append(e)
is_a = lambda e, c: c in ancestors(cls_of.get(e) or '')
vb_of = {}
for q in files:
    if q.endswith('_ViewBinding.java'):
        tq = os.path.join(os.path.dirname(q), os.path.basename(q)[:-len('_ViewBinding.java')].split('$')[0] + '.java')
        vb_of.setdefault(tq if tq in files else tq[:-5] + '.kt', []).append(q)

@functools.lru_cache(None)
def names_of(p):
    """the names a file gives the views it binds: name -> ids"""
    t, m = files[p], {}
    add = lambda name, vid: m.setdefault(name, set()).add(vid)
    for x in re.finditer(r'@BindView\(\s*[\w.]*R\.id\.(\w+)\s*\)\s*(?:(?:public|private|protected|static|final|lateinit|internal|var|val)\s+)*(?:[\w.]+(?:<[^>]*>)?\s+)?(\w+)', t):
        if p not in vb_of:                                             # the _ViewBinding, where there is one, says what is bound
            add(x.group(2), x.group(1))
    for x in re.finditer(r'(\w+)\s*(?::\s*[\w.?<>]+\s*)?(?:=|by\s+lazy\s*\{)\s*(?:[^;=\n]|\n\s*(?=\.))*?(?:findViewById|getView)(?:<[\w.]+>)?\(\s*[\w.]*R\.id\.(\w+)', t):
        add(x.group(1), x.group(2))                                    # (findViewById may stand on the next line)
    for x in re.finditer(r'\bset([A-Z]\w*)\s*\(\s*(?:\([\w.]+\)\s*)?\w+\s*\.\s*findViewById(?:<[\w.]+>)?\(\s*[\w.]*R\.id\.(\w+)', t):
        add(x.group(1)[0].lower() + x.group(1)[1:], x.group(2))        # holder.setTvX(view.findViewById(R.id.x))
    for q in vb_of.get(p, ()):
        for x in re.finditer(r'target\.(\w+)\s*=\s*Utils\.\w+\(\w+,\s*[\w.]*R\.id\.(\w+)', files[q]):
            add(x.group(1), x.group(2))
    for n in re.findall(r'kotlinx\.android\.synthetic\.main\.(\w+)(?:\.view)?\.\*', t):
        for vid, c, ps, e in layouts.get(n, []):
            if vid:
                add(vid, vid)
    for x in re.finditer(r'(\w+)\s*(?::\s*[\w.?<>]+\s*)?=\s*(?:\w+\s*(?:\?|!!)?\.\s*)?(\w+)\s*[;\n]', t):
        if x.group(2) in m and x.group(1) != x.group(2):             # an alias: a = holder.b, val a = view.b (synthetic)
            m.setdefault(x.group(1), set()).update(m[x.group(2)])
    for x in re.finditer(r'\bget(\w+)\s*\(\s*\)\s*(?::\s*[\w.?]+\s*)?(?:\{\s*return\s+|=\s*)(?:this\.)?(\w+)', t):
        if x.group(2) in m:                                            # a getter: getX() { return y; }
            m.setdefault(x.group(1)[0].lower() + x.group(1)[1:], set()).update(m[x.group(2)])
    return m

RECV = r'(?:\b(\w+)|R\.id\.(\w+)\s*\)\s*\)?)\s*(?:\?|!!)?\s*\.\s*'
SHOW = r'(?:setText|setHint|append|text|hint|setImage\w*|setBackground\w*|background\w*|setCompoundDrawables\w*|setButtonDrawable|setController|addView|setAdapter|adapter)\b'
FILL = r'(?:addView|setAdapter|adapter)\b'
recv_ids = lambda p, x: {x.group(2)} if x.group(2) else names_of(p).get(x.group(1), set())

def calls(what, t):
    """re.finditer(RECV + what, t), found from each `what` back to its receiver (much faster)"""
    rx = re.compile(RECV + what)
    for m in re.finditer(what, t):
        w = t[max(0, m.start() - 300):m.start()]
        r = re.search(RECV + '$', w)
        x = r and rx.match(t, m.start() - len(w) + r.start())
        if x and x.end() == m.end():
            yield x

@functools.lru_cache(None)
def touched(p):
    """the views the file makes touchable: id -> the layouts of the file holding it, the one named last before the touch first"""
    t, res = files[p], {}
    def add(vid, i):
        ls = [n for n in sorted(file_layouts(p)) if n in added and any(v == vid for v, c, ps, e in layouts.get(n, []))]
        pre = sorted(ls, key=lambda n: -max([m.start() for m in re.finditer(r'\bR\.layout\.%s\b' % n, t[:i])] or [-1]))
        res.setdefault(vid, tuple(pre))
    for x in calls(r'setOnClickListener\b', t):
        body = re.match(r'\s*\(\s*new\s+[\w.]*OnClickListener\s*\(\s*\)\s*\{[^{]*\{', t[x.end():])
        if body and not re.sub(r'\(\s*\([\w.]+\)\s*\w+\s*\)|[\w.]*hideSoft\w*\s*\(\s*\)|\w+\.setVisibility\s*\(\s*View\.GONE\s*\)|[;\s]', '',
                                   t[x.end() + body.end():body_end(t, x.end() + body.end() - 1)]):
            continue                                                   # it only hides the keyboard or itself
        for vid in recv_ids(p, x):
            add(vid, x.start())
    for q in vb_of.get(p, ()):                                          # the _ViewBinding's click bindings
        for vid in re.findall(r'Utils\.findRequiredView\(\w+,\s*[\w.]*R\.id\.(\w+),\s*"[^"]*\bmethod\b', files[q]):
            if not re.search(r'\bcase\s+[\w.]*R\.id\.%s\s*:\s*break\s*;' % vid, t):
                add(vid, len(t))
    for x in re.finditer(r'@OnClick\s*\(([^)]*)\)', t):
        for vid in re.findall(r'R\.id\.(\w+)', x.group(1)):
            if not re.search(r'\bcase\s+[\w.]*R\.id\.%s\s*:\s*break\s*;' % vid, t):     # a case that does nothing
                add(vid, x.start())
    return res

@functools.lru_cache(None)
def shown(p, how=SHOW):
    """ids the file gives a text, art or content (how), or hands to a method that may"""
    t = files[p]
    ids = set(re.findall(r'R\.id\.(\w+)\s*\)\s*\)?\s*\.\s*' + how, t)) | set(re.findall(how + r'\s*\(\s*[\w.]*R\.id\.(\w+)\s*,', t))
    names = set(re.findall(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*' + how, t)) | set(re.findall(
        ('[(,]' if how == SHOW else r'\binflate\s*\([^;]*,') + r'\s*(?:\w+\s*\.\s*)?(\w+)(?=\s*[,)])', t))
    for name, vs in names_of(p).items():
        if name in names:
            ids |= vs
    return ids

users = {}
for q in files:
    if not q.startswith(ROOT + '/stubs') and not q.endswith('_ViewBinding.java'):
        for n in file_layouts(q):
            users.setdefault(n, []).append(q)
TEXTS = ('text', 'hint', 'background', 'drawableLeft', 'drawableRight', 'drawableTop', 'drawableBottom', 'drawableStart', 'drawableEnd')
NAV = {'com.ixrirex.firstgrid.ui.BaseNavigationView': 'btnRight', 'com.ixrirex.firstgrid.ui.BaseNavigationViewNew': 'btnRightText',
       'com.ixrirex.firstgrid.ui.BaseTitleBarView': 'tbRightText'}
FRAMES = {'android.widget.' + c for c in ('LinearLayout', 'RelativeLayout', 'FrameLayout', 'TableRow', 'RadioGroup')} | {'android.support.constraint.ConstraintLayout'}

def blank(e, given, filled):
    """shows nothing: no text or art from the layout or the code (given), no content (filled), no child that shows anything"""
    c, has = cls_of.get(e) or '', lambda *k: any(e.get(NS + x) for x in k)
    if e.tag == 'include' or id_of.get(e) in (filled if c in FRAMES else given) or e.get(NS + 'visibility') == 'gone':
        return False
    if is_a(e, 'android.widget.CompoundButton'):
        return e.get(NS + 'button') == '@null' and not has(*TEXTS)
    if is_a(e, 'android.widget.EditText'):
        return False
    if is_a(e, 'android.widget.TextView'):
        return not has(*TEXTS)
    if is_a(e, 'android.widget.ImageView'):
        return not has('src', 'background') and not e.get(APP + 'srcCompat') and not e.get(APP + 'placeholderImage')
    if c in FRAMES:
        return all(blank(k, given, filled) for k in kids.get(e, []))
    return c == 'android.view.View' and not has('background')

def measures(c):
    """the class measures its content (else, at wrap_content, it takes all the room it is offered)"""
    for a in ancestors(c):
        if a not in cls_file:
            return a != 'android.view.View'
        if re.search(r'\bonMeasure\s*\(', files[cls_file[a]]):
            return True
    return True

def fixed(e, dim):
    return re.match(r'[\d.]+(dp|dip|px|sp)$', e.get(NS + 'layout_' + dim) or '') is not None

def exact(e, dim):
    """the view's size in dim is set by its parent or itself, not by its content"""
    if fixed(e, dim) or up.get(e) is None:
        return True
    p = up[e]
    if is_a(p, 'android.widget.ScrollView') or is_a(p, 'android.widget.HorizontalScrollView') or is_a(p, 'android.support.v4.widget.NestedScrollView'):
        return False
    return e.get(NS + 'layout_' + dim) in ('match_parent', 'fill_parent') and exact(p, dim)

def fills(e, dim):
    """offered at most some room, the view takes all of it"""
    if e.get(NS + 'visibility') == 'gone' or fixed(e, dim):
        return False
    if not is_a(e, 'android.view.ViewGroup'):
        return not measures(cls_of.get(e))
    if is_a(e, 'android.support.v4.view.ViewPager'):                   # measures as a plain View does
        return True
    return cls_of.get(e) in FRAMES and any(fills(k, dim) for k in kids.get(e, []))

def dp(v):
    m = re.match(r'(-?[\d.]+)(dp|dip|sp|px)$', v or '')
    return float(m.group(1)) / (3 if m.group(2) == 'px' else 1) if m else 0

def edge(e, side, what='padding'):
    return dp(e.get(NS + what + side.capitalize())) or dp(e.get(NS + what))

def below(e):
    """the sibling a RelativeLayout places e under"""
    b = (e.get(NS + 'layout_below') or '').split('/')[-1]
    return [k for k in kids.get(up.get(e), []) if b and id_of.get(k) == b][:1]

@functools.lru_cache(None)
def least(e):
    """the least height, in dp, the view takes at a phone's 1080x1920 (xxhdpi): an empty text line is
    13dp, an edit box 30, a button 48, a navigation bar 60; images and lists count 0"""
    if e.get(NS + 'visibility') == 'gone':
        return 0
    if fixed(e, 'height'):
        return dp(e.get(NS + 'layout_height'))
    pad, c = edge(e, 'top') + edge(e, 'bottom'), cls_of.get(e) or ''
    if c in NAV:
        return 60
    if c in FRAMES:
        ks = [least(k) + edge(k, 'top', 'layout_margin') + edge(k, 'bottom', 'layout_margin') + sum(least(b) for b in below(k)) for k in kids.get(e, [])]
        return pad + (sum(ks) if c.endswith('LinearLayout') and e.get(NS + 'orientation') == 'vertical' else max(ks + [0]))
    if is_a(e, 'android.widget.EditText'):
        return 30
    if is_a(e, 'android.widget.Button') and not is_a(e, 'android.widget.CompoundButton'):
        return 48
    return pad + (13 if is_a(e, 'android.widget.TextView') else 0)

def taker(x, row):
    """the sibling before x (or before one of the views holding x) that leaves x no room, or the views
    before it that together reach below the screen (a list's row is offered any height, so there only
    width counts)"""
    off = 0
    while up.get(x) is not None:
        p = up[x]
        if x.get(NS + 'visibility') == 'gone':
            return None
        if is_a(p, 'android.widget.ScrollView') or is_a(p, 'android.support.v4.widget.NestedScrollView'):
            return None
        if cls_of.get(p) in ('android.widget.LinearLayout', 'android.widget.RadioGroup'):
            dim = 'height' if (p.get(NS + 'orientation') or ('vertical' if cls_of.get(p) == 'android.widget.RadioGroup' else '')) == 'vertical' else 'width'
            sibs = kids[p][:kids[p].index(x)]
        elif cls_of.get(p) == 'android.widget.RelativeLayout':
            dim, sibs = 'height', below(x)
        else:
            dim, sibs = 'height', []
        for s in sibs if not (row and dim == 'height') else ():
            if s.get(NS + 'visibility') != 'gone' and not s.get(NS + 'layout_weight') and (
                    s.get(NS + 'layout_' + dim) in ('match_parent', 'fill_parent') and exact(p, dim) or fills(s, dim)):
                return s, dim
        if dim == 'height':
            off += edge(p, 'top') + sum(least(s) + edge(s, 'top', 'layout_margin') + edge(s, 'bottom', 'layout_margin') for s in sibs)
        x = p
    return (None, off) if off >= 630 and not row else None

def acts(t, i):
    """the block opening at i does more than show a toast and return"""
    b = re.sub(r'\bToastUtil\.showToast\s*\((?:[^;()]|\([^;()]*\))*\)\s*;?|\breturn\b\s*;?', '', t[i + 1:body_end(t, i)])
    while re.search(r'\bif\s*\(', b):                                  # drop the conditions
        m, depth = re.search(r'\bif\s*\(', b), 0
        for k in range(m.end() - 1, len(b)):
            depth += {'(': 1, ')': -1}.get(b[k], 0)
            if not depth:
                break
        b = b[:m.start()] + b[k + 1:]
    return re.search(r'[^\s{}]', re.sub(r'\belse\b', '', b)) is not None

def heads(t, i):
    """the text before each block around the statement at i, the innermost first"""
    depth = 0
    for j in range(i - 1, -1, -1):
        depth += {'}': 1, '{': -1}.get(t[j], 0)
        if depth < 0:
            yield t[max(0, j - 300):j].replace('\n', ' ')
            depth = 0

def opened_by_if(t, i, also=r'|\belse'):
    """the statement at i is inside an if or else block"""
    innermost = next(heads(t, i), None)
    return innermost is not None and re.search(r'(\bif\s*\([^;{}]*\)%s)\s*$' % also, innermost) is not None

rows, rows_of = {}, {}                                                   # row layout -> the adapter class inflating it, and back
for q, t in files.items():
    for m in re.finditer(r'\bclass\s+(\w+)', t):
        if any(a in ancestors(pkg_of[q] + '.' + m.group(1)) for a in ('android.widget.Adapter', 'android.widget.BaseAdapter', 'android.support.v7.widget.RecyclerView$Adapter',
                                                                      'android.support.v7.widget.RecyclerView.Adapter', 'android.widget.BaseExpandableListAdapter',
                                                                      'com.chad.library.adapter.base.BaseQuickAdapter')):
            for n in set(re.findall(r'R\.layout\.(\w+)', t[m.end():body_end(t, m.end())])) & set(added):
                rows.setdefault(n, m.group(1))
                rows_of.setdefault((q, m.group(1)), set()).add(n)
for p, t in files.items():
    if p.startswith(ROOT + '/stubs') or p.endswith('_ViewBinding.java'):
        continue
    ls = [n for n in file_layouts(p) if n in added]
    # (a) a bar whose right button acts, with no text from the layout or the code: hidden (GONE / INVISIBLE) or 0 wide
    for x in calls(r'(setClickCallback|setOnTitleBarCallback|getBtnRight\s*\(\s*\)\s*(?:\?|!!)?\s*\.\s*setOnClickListener|btnRight\s*(?:\?|!!)?\s*\.\s*setOnClickListener)\s*\(', t):
        if x.group(3) in ('setClickCallback', 'setOnTitleBarCallback'):
            arg = t[x.end():x.end() + 40].lstrip()
            part = t[x.end():body_end(t, x.end())] if re.match(r'(new|object)\b', arg) else t
            if not any(acts(part, m.end() - 1) for m in re.finditer(r'\bonRightClick\s*\(\s*\)\s*(?::\s*Unit\s*)?\{', part)):
                continue
        vs = recv_ids(p, x)
        bar = r'(?:\b(?:%s)|R\.id\.(?:%s)\s*\)\s*\)?)\s*(?:\?|!!)?\s*\.\s*' % (
            '|'.join(sorted({nm for nm, ids in names_of(p).items() if ids & vs} | {x.group(1) or '-'})), '|'.join(sorted(vs)) or '-')
        alias = re.findall(r'(\w+)\s*(?::\s*[\w.?]+\s*)?=\s*' + bar + r'(?:getBtnRight\s*\(\s*\)|btnRight)\s*[;\n]', t)
        btn = r'(?:%s(?:getBtnRight\s*\(\s*\)|btnRight)|\b(?:%s))\s*(?:\?|!!)?\s*\.\s*' % (bar, '|'.join(alias) or '-')
        text = re.search(btn + r'(?:setText\s*\(|text\s*=)\s*(?!"")\S', t)
        shows = re.search(btn + r'(?:setVisibility\s*\(|visibility\s*=)\s*(?:View\.)?VISIBLE', t)
        hides = [h for h in re.finditer(btn + r'(?:setVisibility\s*\(|visibility\s*=)\s*(?:View\.)?(?:GONE|INVISIBLE)', t) if not opened_by_if(t, h.start())]
        store = re.search(bar + r'(?:setStrBtnRight\s*\(|strBtnRight\s*=|setRightText\s*\(|rightText\s*=|setRightBackground\s*\()\s*(?!"")\S', t)
        for n in ls:
            for vid, c, ps, e in layouts[n] if n not in rows else ():
                if vid in vs and c in NAV and not (hides and not shows) and not e.get(APP + NAV[c]) and not (c.endswith('TitleBarView') and (e.get(APP + 'tbRightDrawable') or text or store)) and not (
                        text and shows or store and c.endswith('New')):
                    out.append('%s.xml: navigation bar %s acts on its right button (%s:%d), which neither the layout (app:%s) nor the code gives a text'
                               % (n, vid, os.path.relpath(p, ROOT), t.count('\n', 0, x.start()) + 1, NAV[c]))
    # (b) a touchable view with nothing to show, at wrap_content size, in every layout of the class that holds it
    for vid, ns in touched(p).items():
        found = []
        for n in ns:
            given = set().union(*(shown(q) for q in users.get(n, [p])))
            filled = set().union(*(shown(q, FILL) for q in users.get(n, [p])))
            here = [(n, c, e) for v, c, ps, e in layouts[n] if v == vid and e.get(NS + 'visibility') != 'gone']     # a gone copy tells nothing
            found += here
            if any(not ('wrap_content' in (e.get(NS + 'layout_width'), e.get(NS + 'layout_height')) and blank(e, given, filled)) for n, c, e in here):
                break
        else:
            if found:
                out.append('%s.xml: %s (%s) is touchable (%s) but shows nothing: no text, art or content from the layout or the code%s'
                           % (found[0][0], vid, found[0][1].split('.')[-1], os.path.basename(p), ' (nor in %s)' % ', '.join(sorted(set(ns) - {found[0][0]})) if len(ns) > 1 else ''))
# (c) a list the code fills, or a control it makes touchable, after a sibling that takes the screen
for n in added:
    refs = set().union(*(set(re.findall(r'R\.id\.(\w+)', files[q])).union(*names_of(q).values()) for q in users.get(n, [])))
    tch = {vid: ns for q in users.get(n, []) for vid, ns in touched(q).items() if n in ns}
    for vid, c, ps, e in layouts[n]:
        lst = is_a(e, 'android.widget.AbsListView') or is_a(e, 'android.support.v7.widget.RecyclerView')
        if vid and (lst and vid in refs or vid in tch):
            s = taker(e, n in rows)
            if s and not lst and not all(taker(e2, m in rows) for m in tch[vid] for v2, c2, ps2, e2 in layouts[m] if v2 == vid):
                continue                                                 # it is drawn in another layout the class may touch it in
            if s and s[0] is None:
                out.append('%s.xml: %s %s is placed after views at least %ddp tall, below the 640dp of a phone\'s screen'
                           % (n, 'the list' if lst else 'the touchable', vid, s[1]))
            elif s:
                out.append('%s.xml: %s %s is placed after %s %s, which takes all the %s there is, leaving it none'
                           % (n, 'the list' if lst else 'the touchable', vid, s[0].tag.split('.')[-1], id_of.get(s[0]) or '', s[1]))
# (d) rows: no navigation bar or whole screen; no focusable button in a row whose tap the list reads
screens = set()
for q, t in files.items():
    screens |= set(re.findall(r'setContentView\s*\(\s*R\.layout\.(\w+)', t))
for n, a in rows.items():
    bar = [vid for vid, c, ps, e in layouts[n] if c in NAV]
    if bar or n in screens:
        out.append('%s.xml: a row of %s holds %s' % (n, a, 'a navigation bar (%s)' % bar[0] if bar else 'a whole screen (it is also a setContentView layout)'))
seen_lists = set()
for q, t in files.items():
    if q.startswith(ROOT + '/stubs'):
        continue
    for x in calls(r'(?:setOnItemClickListener\b|onItemClickListener\s*=)', t):
        lists = [vid for vid in recv_ids(q, x) for n in file_layouts(q) for v, c, ps, e in layouts.get(n, []) if v == vid and is_a(e, 'android.widget.AbsListView')]
        if not lists:
            continue
        if (q, x.group(1), x.group(2)) in seen_lists:
            continue
        seen_lists.add((q, x.group(1), x.group(2)))
        recv = r'(?:\b%s|R\.id\.%s\s*\)\s*\)?)\s*(?:\?|!!)?\s*\.\s*' % (x.group(1) or '-', x.group(2) or '-')
        ads = set()
        for a in set(re.findall(recv + r'(?:setAdapter\s*\(|adapter\s*=)\s*(?:new\s+)?([\w.]+)', t)):
            d = re.search(r'\b%s\s*(?::\s*[\w.]+\s*)?=\s*(?:new\s+)?([A-Z]\w*)\s*[<(]' % a, t) or re.search(r'\b([A-Z]\w*)(?:<[^<>;]*>)?\s+%s\s*[;=]|\b%s\s*:\s*([A-Z]\w*)' % (a, a), t)
            a = a if a[:1].isupper() else d and (d.group(1) or d.group(2)) or '-'
            ads.add((q if re.search(r'\bclass\s+%s\b' % a.split('.')[-1], t) else cls_file.get(resolve(a, q)), a.split('.')[-1]))
        for f, a in ads:
            for n in rows_of.get((f, a), ()):
                root = ET.parse('%s/%s.xml' % (RES, n)).getroot()
                if root.get(NS + 'descendantFocusability') == 'blocksDescendants':
                    continue
                for vid, c, ps, e in layouts[n]:
                    if e.get(NS + 'focusable') != 'false' and (e.get(NS + 'focusable') == 'true' or any(is_a(e, 'android.widget.' + b) for b in ('Button', 'CompoundButton', 'ImageButton'))) and not (
                            vid and re.search(r'\b(?:%s)\s*(?:\?|!!)?\.\s*(?:setFocusable\s*\(\s*false|isFocusable\s*=\s*false)' % '|'.join([k for k, v in names_of(f).items() if vid in v] or ['-']), files[f])):
                        out.append('%s.xml: %s (%s), focusable in a row of %s, takes the touch from %s\'s item click (%s)'
                                   % (n, vid, c.split('.')[-1], a, lists[0], os.path.basename(q)))

# (e) what the code does to a view the layout does not allow for: a clickable child covering the view the
#     listener is on; a ConstraintLayout view tied to a sibling that a Group or the code can make GONE; an
#     ImageView the code makes touchable, shown, with no art; a LinearLayout the code fills with several
#     children, with no orientation; LayoutParams of another class than the view's parent
@functools.lru_cache(None)
def kin(q):
    """the file and the files of its classes' base classes"""
    return tuple([q] + [cls_file[a] for c in re.findall(r'\bclass\s+(\w+)', files[q]) for a in ancestors(pkg_of[q] + '.' + c)[1:] if a in cls_file])

@functools.lru_cache(None)
def near(p):
    """the files using a layout of p"""
    return tuple(sorted({q for n in file_layouts(p) for q in users.get(n, [])}))

def recv_of(p, t, i):
    """the ids the receiver of the call at i may be: a name the file or a file of its layouts binds
    (getName() counts as name), or findViewById(R.id.x)"""
    w = t[max(0, i - 300):i]
    r = re.search(r'(?:\b(\w+)\s*(?:\(\s*\))?|R\.id\.(\w+)\s*\)\s*\)?)\s*(?:\?|!!)?\s*\.\s*$', w)
    tern = re.search(r'\?\s*(\w+)\s*:\s*(\w+)\s*\)\s*\.\s*$', w)                  # (cond ? a : b).setText
    if tern:
        return recv_of(p, t + tern.group(1) + '.', len(t) + len(tern.group(1)) + 1) | recv_of(p, t + tern.group(2) + '.', len(t) + len(tern.group(2)) + 1)
    if not r:
        return set()
    if r.group(2):
        return {r.group(2)}
    name, seen = re.sub(r'^get([A-Z])', lambda m: m.group(1).lower(), r.group(1)), set()
    last = re.findall(r'\b%s\s*(?::\s*[\w.?<>]+\s*)?=\s*(\w+)\s*(?:\?|!!)?\.\s*(\w+)\s*[;\n]' % re.escape(name), t[:i])
    mine = not (last and last[-1][1] == name)                         # FGTextView x = holder.x: the holder's x
    while name not in seen:
        seen.add(name)
        if mine and name in names_of(p):
            return names_of(p)[name]
        mine = True
        ids = set().union(*(names_of(k).get(name, ()) for q in near(p) for k in kin(q)))   # any of them, or their base classes'
        if ids:
            return ids
        a = re.findall(r'\b%s\s*(?::\s*[\w.?<>]+\s*)?=\s*(?:\w+\s*(?:\?|!!)?\.\s*)?(\w+)\s*(?:\(\s*\))?\s*[;\n]' % name, t)
        if not a:                                                      # else an alias of a name bound elsewhere
            return ids
        name = re.sub(r'^get([A-Z])', lambda m: m.group(1).lower(), a[-1])
    return set()

@functools.lru_cache(None)
def own(q):
    """the layouts a file looks in: its own, and those of ((SomeActivity) context).findViewById"""
    t = files[q]
    return set(file_layouts(q)) | {n for c in re.findall(r'\(\s*\(\s*([A-Z][\w.]*)\s*\)\s*\w+\s*\)\s*\.\s*findViewById', t)
                                   if resolve(c, q) in cls_file for n in file_layouts(cls_file[resolve(c, q)])}

@functools.lru_cache(None)
def acted_in(q, what):
    res, ids = {}, {vid for n in own(q) for vid, c, ps, e in layouts.get(n, [])}
    for m in re.finditer(what, files[q]):
        for vid in recv_of(q, files[q], m.start()) & ids:
            res.setdefault(vid, []).append((q, m.start()))
    return res

@functools.lru_cache(None)
def acted(p, what):
    """ids of p's layouts that p, or a file using one of them, calls `what` on: id -> [(file, position)]"""
    res = {}
    for q in sorted({p} | {q for n in file_layouts(p) for q in users.get(n, [])}):
        shared = {vid for n in own(p) & own(q) for vid, c, ps, e in layouts.get(n, [])}
        for vid, at in acted_in(q, what).items():
            if q == p or vid in shared:
                res.setdefault(vid, []).extend(at)
    return res

def in_loop(t, i):
    """the statement at i is inside a for, while or forEach block"""
    return any(re.search(r'(\b(?:for|while)\s*\(.*\)|\.forEach(?:Indexed)?\s*|\brepeat\s*\([^()]*\))\s*$', h) for h in heads(t, i))

SHOWN = r'(?:setVisibility\s*\(|visibility\s*=)\s*(?!(?:View\.)?(?:GONE|INVISIBLE)\b)|isVisible\s*=\s*(?!false\b)|isGone\s*=\s*(?!true\b)'
GONE = r'(?:setVisibility\s*\(|visibility\s*=)\s*(?:View\.)?GONE\b|isVisible\s*=\s*false|isGone\s*=\s*true'
HIDE = r'(?:setVisibility\s*\(|visibility\s*=)\s*(?!(?:View\.)?(?:VISIBLE)\b)|isVisible\s*=\s*(?!true\b)|isGone\s*=\s*(?!false\b)'
ART = r'(?:setImage\w*|setBackground\w*|background\w*|setController|setActualImageResource)\s*[(=]'
for p, t in sorted(files.items()):
    if p.startswith(ROOT + '/stubs') or p.endswith('_ViewBinding.java'):
        continue
    rel, ls = os.path.relpath(p, ROOT), sorted(n for n in own(p) if n in added)
    if not ls:
        continue
    tch = touched(p)
    for vid, ns in tch.items():
        for n in ns:
            for v, c, ps, e in layouts[n]:
                vis = [k for k in kids.get(e, []) if k.get(NS + 'visibility') != 'gone'] if v == vid else []
                for k in vis:                                                # the child fills the view: the touch is its
                    covers = all(k.get(NS + 'layout_' + d) in ('match_parent', 'fill_parent') or e.get(NS + 'layout_' + d) == 'wrap_content' and len(vis) == 1
                                 for d in ('width', 'height'))
                    clickable = k.get(NS + 'clickable') == 'true' or k.get(NS + 'clickable') != 'false' and (
                        is_a(k, 'android.widget.Button') or is_a(k, 'android.widget.ImageButton'))
                    if covers and clickable and id_of.get(k) not in tch and id_of.get(k) not in acted(p, r'(?:setClickable\s*\(|isClickable\s*=)\s*false'):
                        out.append('%s.xml: %s (%s) takes the touch from %s, whose click listener (%s) it covers'
                                   % (n, id_of.get(k), cls_of[k].split('.')[-1], vid, os.path.basename(p)))
    # an ImageView the code makes touchable and shows, with no art from the layout or, always, from the code
    shows, art, gone = acted(p, SHOWN), acted(p, ART + r'|\binto\s*\('), acted(p, GONE)
    for m in re.finditer(r'[(,]\s*(\w+)\s*\)', t):                        # handed to an image loader: into(iv), display(url, iv)
        if re.search(r'\b(?:into|display\w*|load\w*)\s*\([^;()]*$', t[max(0, m.start() - 200):m.start() + 1]):
            for vid in names_of(p).get(m.group(1), ()):
                art.setdefault(vid, []).append((p, m.start()))
    for vid, ns in tch.items():
        if any(not opened_by_if(files[q], i, '') for q, i in art.get(vid, [])):      # art in an else has its if's
            continue
        if vid not in shows and any(not opened_by_if(files[q], i) for q, i in gone.get(vid, [])):
            continue                                                     # hidden for good
        here = [(n, c, e) for n in ns for v, c, ps, e in layouts[n] if v == vid and (e.get(NS + 'visibility') is None or vid in shows)]
        bare = [(n, c) for n, c, e in here if is_a(e, 'android.widget.ImageView') and not is_a(e, 'android.widget.ImageButton') and not any(
                e.get(NS + a) for a in ('src', 'background')) and not any(e.get(APP + a) for a in ('srcCompat', 'placeholderImage'))]
        if bare and len(bare) == len(here):                               # in every layout of the class holding it
            out.append('%s.xml: %s (%s) is touchable (%s) and shown, with no art from the layout, %s%s'
                       % (bare[0][0], vid, bare[0][1].split('.')[-1], os.path.basename(p), 'the code\'s only under a condition' if art.get(vid) else 'nor from the code',
                          ' (nor in %s)' % ', '.join(n for n, c in bare[1:]) if bare[1:] else ''))
    # a LinearLayout the code fills with several children (in a loop, or twice) and that has no orientation
    adds = acted_in(p, r'\baddView\s*\(')
    for vid, at in adds.items():
        if not (len(at) > 1 or any(in_loop(files[q], i) for q, i in at)) or vid in acted(p, r'(?:setOrientation\s*\(|orientation\s*=)'):
            continue
        for n in ls:
            for v, c, ps, e in layouts[n]:
                if v == vid and c == 'android.widget.LinearLayout' and not e.get(NS + 'orientation'):
                    out.append('%s.xml: LinearLayout %s has no orientation, and the code (%s) fills it with several views side by side'
                               % (n, vid, os.path.basename(at[0][0])))
    # LayoutParams of another class than the view's parent: a ClassCastException at the next layout
    for m in re.finditer(r'(?:setLayoutParams\s*\(|layoutParams\s*=)\s*(?:new\s+)?([\w.]+)', t):
        a = m.group(1)
        d = re.findall(r'\b%s\s*(?::\s*[\w.]+\s*)?=\s*(?:new\s+)?([\w.]*LayoutParams)\s*\(' % a, t[:m.start()])
        lp = a if a.endswith('LayoutParams') else d and d[-1]
        if not lp:
            continue
        lp = resolve(lp, p)
        owner = lp[:-len('.LayoutParams')] if lp.endswith('.LayoutParams') else None
        if not owner or owner.endswith('ViewGroup') or not ancestors(owner)[1:]:
            continue
        for vid in recv_of(p, t, m.start()):
            for n in ls:
                for v, c, ps, e in layouts[n]:
                    if v == vid and up.get(e) is not None and cls_of.get(up[e]) and owner not in ancestors(cls_of[up[e]]):
                        out.append('%s.xml: %s\'s parent is a %s, but %s:%d gives it %s'
                                   % (n, vid, cls_of[up[e]].split('.')[-1], rel, t.count('\n', 0, m.start()) + 1, lp.split('.', lp.count('.') - 1)[-1]))
# a ConstraintLayout view tied to a sibling that a Group or the code can make GONE (no goneMargin for the side)
for n in added:
    code = set().union(*(acted_in(q, HIDE) for q in users.get(n, []))) if users.get(n) else set()
    for vid, c, ps, e in layouts[n]:
        if not is_a(up.get(e), 'android.support.constraint.ConstraintLayout'):
            continue
        sibs = kids.get(up[e], [])
        groups = [g for g in sibs if is_a(g, 'android.support.constraint.Group')]
        for a, val in e.attrib.items():
            tie = re.match(re.escape(APP) + r'layout_constraint(\w+?)_to\w+Of$', a)
            sid = (val or '').split('/')[-1]
            if not tie or sid == 'parent' or e.get(NS + 'visibility') == 'gone' or e.get(APP + 'layout_goneMargin' + tie.group(1)):
                continue
            s = [k for k in sibs if id_of.get(k) == sid][:1]
            gs = [g for g in groups if sid in re.split(r'\s*,\s*', g.get(APP + 'constraint_referenced_ids') or '')]
            if not s or any((v or '').split('/')[-1] == vid for k, v in s[0].attrib.items() if k.startswith(APP + 'layout_constraint')):
                continue                                                 # a chain: the two share the room
            if any(vid in re.split(r'\s*,\s*', g.get(APP + 'constraint_referenced_ids') or '') for g in gs):
                continue                                                 # hidden with it
            why = ('it is GONE in the layout' if s[0].get(NS + 'visibility') == 'gone' else
                   'Group %s can hide it' % id_of.get(gs[0]) if [g for g in gs if g.get(NS + 'visibility') == 'gone' or id_of.get(g) in code] else
                   'the code can hide it' if sid in code else None)
            if why:
                out.append('%s.xml: %s is tied (%s) to %s, and %s: it then moves over the views %s held it clear of'
                           % (n, vid, a[len(APP):], sid, why, sid))

# (f) a navigation bar with no title from the layout (app:navTitle, app:titleText, app:tbTitleText) nor from
#     the code of a screen showing it (its class or a base class's; a base class counts when the app starts
#     it); an empty container the code shows or hides while its siblings hold the views of its state
TITLE = {'com.ixrirex.firstgrid.ui.BaseNavigationView': 'navTitle', 'com.ixrirex.firstgrid.ui.BaseNavigationViewNew': 'titleText',
         'com.ixrirex.firstgrid.ui.BaseTitleBarView': 'tbTitleText'}
TITLED = r'(?:setStrTitle\s*\(|strTitle\s*=|setTitleText\s*\(|titleText\s*=|getTvTitle\s*\(\s*\)\s*(?:\?|!!)?\s*\.\s*setText\s*\(|tvTitle\s*(?:\?|!!)?\s*\.\s*text\s*=)'
VIS = r'(?:setVisibility\s*\(|visibility\s*=|isVisible\s*=|isGone\s*=)'
started = {m for t in files.values() for m in re.findall(r'\b([A-Z]\w*)\s*(?:::class|\.class)\b', t)}
extended = {a for d in cls_file for a in ancestors(d)[1:]}
named = {}                                                               # layout -> the classes whose files name it
for q, t in files.items():
    for n in set(re.findall(r'\bR\.layout\.(\w+)|kotlinx\.android\.synthetic\.main\.(\w+)', t)):
        named.setdefault(n[0] or n[1], set()).add(pkg_of[q] + '.' + os.path.basename(q).split('.')[0])

@functools.lru_cache(None)
def titled(f):
    """ids the file sets a title on"""
    t, ids = files[f], set()
    for m in re.finditer(TITLED, t):
        r = re.search(r'R\.id\.(\w+)\s*\)(?:\s*as\??\s*[\w.]+)?\s*\)?\s*(?:\?|!!)?\s*\.\s*$', t[max(0, m.start() - 200):m.start()])
        ids |= {r.group(1)} if r else recv_of(f, t, m.start())
    return ids

frames = []                                                              # (f)'s empty containers, judged with (g)'s explained table
for n in added:
    shows = [c for c in cls_file if set(ancestors(c)) & named.get(n, set()) and (c.split('.')[-1] in started or c not in extended)]
    for vid, c, ps, e in layouts[n] if n not in rows else ():
        if c in TITLE and not e.get(APP + TITLE[c]):
            bare = [s.split('.')[-1] for s in shows if not any(vid in titled(cls_file[a]) for a in ancestors(s) if a in cls_file)]
            if bare:
                out.append('%s.xml: navigation bar %s has no title: neither the layout (app:%s) nor %s gives one' % (n, vid, TITLE[c], ', '.join(sorted(bare))))
    hidden, filled = {}, set()
    for q in sorted(users.get(n, [])):
        filled |= shown(q, FILL) | set(acted_in(q, r'\b(?:addView|setAdapter)\s*\(')) | set(re.findall(r'\.(?:replace|add)\s*\(\s*[\w.]*R\.id\.(\w+)', files[q]))
        for vid in acted_in(q, VIS):
            hidden.setdefault(vid, os.path.basename(q))
    for vid, c, ps, e in layouts[n]:
        if vid in hidden and vid not in filled and c in FRAMES and not kids.get(e) and not e.get(NS + 'background') and 'wrap_content' in (
                e.get(NS + 'layout_width'), e.get(NS + 'layout_height')) and len(kids.get(up.get(e), [])) > 1:
            frames.append((n, vid, e, '%s.xml: %s (%s) is shown and hidden by %s but holds no views: the views of its state stand beside it'
                           % (n, vid, c.split('.')[-1], hidden[vid])))

# (g) a view the user must read or touch with no words or art from its layout and none from the code (a view
#     the code writes, or inside a container the code fills, is left): a text view beside a value the code writes
#     (its label), shown by the code (a no-data line), touchable, or bound by the code; a touchable view of any size (b takes the
#     wrap_content ones); an input (EditText, SearchBarView) with no hint (or only 请输入) and no label before it in its row;
#     a value the code writes named only by a hint its text replaces; a row that holds nothing. It judges a layout by
#     all the classes using it, so a view one of them writes counts as written for all (SSPH002's shoushustction). Left: a view
#     hidden for good (gone or hidden by the code, or in such a container, and never shown), one its own class writes,
#     a clear input over a row, a row's bare strip the code only shows or hides (a divider), text="" on purpose, and
#     the layouts of classes nothing creates; `explained` lists what is left and fine, printed as explained: lines
WRITE, HINT = r'(?:setText|setHint|append|text|hint|setDefaultHint)\s*[(=]', r'(?:setHint|hint|setDefaultHint)\s*[(=]'
has_words = lambda e: any(e.get(NS + a) for a in TEXTS + ('src', 'button')) or any(e.get(APP + a) for a in ('srcCompat', 'placeholderImage', 'defaultHint2'))
is_text = lambda e: is_a(e, 'android.widget.TextView') and not is_a(e, 'android.widget.EditText') and not is_a(e, 'android.widget.CompoundButton')
is_input = lambda e: is_a(e, 'android.widget.EditText') or is_a(e, 'com.ixrirex.firstgrid.ui.SearchBarView')
own_text = lambda c: any(re.search(r'(?<![\w.])(?<!val )(?<!var )(?:setText\s*\(|text\s*=[^=])', files[cls_file[a]]) for a in ancestors(c or '') if a in cls_file)
clear = lambda e: re.search(r'transparent$|^#00', e.get(NS + 'textColor') or '') and re.search(r'transparent$|^#00', e.get(NS + 'background') or '')
across = lambda e: is_a(e, 'android.widget.LinearLayout') and e.get(NS + 'orientation') != 'vertical'
mentioned = {}                                                           # class name -> the files naming it (the manifest and layouts count)
for q, t in list(files.items()) + [(f, open(f, encoding='utf-8').read()) for f in [ROOT + '/src/main/AndroidManifest.xml'] + ['%s/%s' % (RES, x) for x in sorted(os.listdir(RES))]]:
    for w in set(re.findall(r'\b[A-Z]\w*', t)):
        mentioned.setdefault(w, set()).add(q)
tops = lambda q: re.findall(r'^(?:(?:public|internal|open|abstract|final|data|private)\s+)*class\s+(\w+)', files[q], re.M)   # its top-level classes
dead = set()
while True:                                                             # files whose classes only dead files (or none) name: never created
    more = {q for q in files if q not in dead and not q.startswith(ROOT + '/stubs') and not q.endswith('_ViewBinding.java') and tops(q) and not any(
            r != q and r not in dead and not r.endswith('_ViewBinding.java') for c in tops(q) for r in mentioned.get(c, ()))}
    if not more:
        break
    dead |= more
gone_in = lambda e: e is not None and (e.get(NS + 'visibility') == 'gone' or gone_in(up.get(e)))
explained, told = {}, []                                                 # what (g) finds and is fine, by layout:view
for views, why in [
        ('activity_zydd002:tv_distribution ssdd002:tv_sale ssdd002:tv_tool_dealer ssdd002:tv_operation_recycle_end_date tbsq004:tv_dcck_value '
         'item_cwddsh001:tv_order_type zbbhck001:tv_back zbbhck_001_item:tv_mode_size_name', 'a value or mark the first commit\'s code never writes (its row has a label, no click)'),
        ('item_group_chart_member:tv_desc item_group_chart_member_add_member:tv_desc item_group_chart_member_delete:tv_desc '
         'item_group_chart_member_selected_dialog:tv_desc', 'a second line the code never writes'),
        ('ddzx003:tv_unread_count', 'an unread badge the code never fills'),
        ('dialog_bottom_choose:tv_left dialog_replay_message_send:btn_message_more', 'never written nor touched: an empty cell of its row'),
        ('item_view_business_message_enterprise:tv_date item_view_business_message_secondary_authenticationo:tv_date '
         'item_view_business_message_unread:tv_date item_view_services_message:tv_date', 'written (holder.mTvDate?.text) by adapters that get the layout from a factory'),
        ('view_top_hide_enable:tv_order_status', 'written by OrderDetailHandlerAbs through orderDetailActivity.mTvOrderStatus'),
        ('activity_gtyw014:et_operation_assistant', 'its label stands above it'),
        ('ssbtbb002:tv_start_time', 'the first date of a range: 至 stands between it and the second'),
        ('gtyw017:font_unique_code_scan', 'an icon beside its words (tv_unique_code_scan) in the same button'),
        ('shhs004item001:item_container', 'empty and wrap_content: it takes no room, the code only shows or hides it'),
        ('btbb_main_item:tv_total_money_operation skcx002:tv_ddzt_FGTextView shys002_who_word_remark:tv_plbj', 'hidden wherever its row or section is shown'),
        ('ssdd008:et_numble ssdd008:tv_plus zydd004:btn_anotherSelect ssdd_daibiao_zhuli_item:btn_close ssph_bhck_ckfh_ddxq_list_item:layout_item '
         'ssph_bhck_ckfh_ddxq_list_item:tv_return_reason ssph_bhck_ckfh_ddxq_list_item:bhck_jhjl_section ssph_bhck_ckfh_ddxq_list_item:tv_hsyqbs '
         'ssph_bhck_ckfh_ddxq_list_item:tv_sshstsbs hssq001_item:noData shys001_item:noData shhs004itemsectionheader001:item_container '
         + ' '.join('%s:%s' % (n, v) for n in ('hssq002_section', 'item_recycle_apply', 'shys002_remark') for v in ('tv_title', 'tv_plbj', 'layout_not_swipe'))
         + ' ' + ' '.join('%s:layout_not_swipe' % n for n in ('shys002_hjqd', 'shys002_hjqd_section', 'shys002_who_word_remark'))
         + ' ' + ' '.join('shhs004itemsectionheader001:btn_' + v for v in ('MJ', 'whssub', 'whsplus', 'bchssub', 'bchsplus', 'bcsysub', 'bcsyplus'))
         + ' ' + ' '.join('%s:%s' % (n, v) for n in ('shhs005_gt_item', 'shhs005_sp_section') for v in ('btn_BCHS_MJ', 'btn_BCSY_MJ', 'et_bhgsl', 'et_bhgyy'))
         + ' ' + ' '.join('%s:%s' % (n, v) for n in ('shhs_txfhxx_list_item', 'shhs_txfhxx_list_section', 'wlfh_shhs_shrxx_list_item')
                          for v in ('edSongHuoRenPhone_value', 'ed_bjje', 'ed_bxje', 'ed_jjje', 'ed_wlfy')), 'the code means the view of that id in another layout (a row it inflates, another holder\'s)'),
        (' '.join('%s:%s' % (n, v) for n in ('shhs_txfhxx_list_item', 'shhs_txfhxx_list_section', 'wlfh_shhs_shrxx_list_item') for v in ('ed_wldh', 'imgBtn_SYS', 'tvSYS_value')),
         'gone in the layout: SHHS003ListViewAdapter shows that id only in its type-0 row (shhs003_list_item)')]:
    explained.update(dict.fromkeys(views.split(), why))

def report(n, vid, e, line):
    """a finding, or an explained: line where the table explains it ('gone ...' holds once the layout hides it or a container of it)"""
    x = explained.get('%s:%s' % (n, vid))
    if x and (not x.startswith('gone') or gone_in(e)):
        told.append('explained: %s.xml: %s: %s' % (n, vid, x))
    else:
        out.append(line)

zh = dict(re.findall(r'<string name="(\w+)"[^>]*>([^<]*)<', open(ROOT + '/src/main/res/values/strings.xml', encoding='utf-8').read()))
for n in added:
    if users.get(n) and all(q in dead for q in users[n]):
        continue                                                         # only classes nothing creates use it
    us, u = users.get(n, []), lambda f: set().union(*(f(q) for q in users.get(n, []))) if users.get(n) else set()
    given, hinted = u(lambda q: shown(q) | set(acted_in(q, WRITE))), u(lambda q: set(acted_in(q, HINT)))
    filled, showed = u(lambda q: shown(q, FILL) | set(acted_in(q, r'\b(?:addView|setAdapter)\s*\('))), u(lambda q: set(acted_in(q, SHOWN)))
    bound = u(lambda q: set(re.findall(r'R\.id\.(\w+)', files[q])).union(*names_of(q).values()))
    tch = u(lambda q: set(touched(q)) | set(re.findall(r'\baddOnClickListener\s*\(\s*[\w.]*R\.id\.(\w+)', files[q])))
    hid = u(lambda q: {v for v, at in acted_in(q, HIDE).items() if any(not opened_by_if(files[f], i) or re.search(r'!=\s*null\s*\)\s*$', next(heads(files[f], i))) for f, i in at)})   # for good (a null check is no condition)
    label = lambda k: is_text(k) and (k.get(NS + 'text') or id_of.get(k) in given and not k.get(NS + 'hint'))
    def hidden(e):
        """the view, or a container of it, is gone in the layout or hidden by the code, and the code never shows it"""
        return e is not None and ((e.get(NS + 'visibility') in ('gone', 'invisible') or id_of.get(e) in hid) and id_of.get(e) not in showed or hidden(up.get(e)))
    def labelled(e, depth=1):
        """a label stands before it: beside it in a row (anywhere before it in a RelativeLayout row, the value not
        placed below it), before the container holding it in the enclosing row (one level down), or a column header
        above its row names its column (an input's label is beside it: a line above it in a column is a title)"""
        p = up.get(e)
        sibs = [k for k in kids.get(p, []) if k.get(NS + 'visibility') != 'gone']
        i = sibs.index(e) if e in sibs else 0
        rel = cls_of.get(p) == 'android.widget.RelativeLayout'
        if any(label(k) for k in (sibs[:i] if rel and not e.get(NS + 'layout_below') else [] if is_input(e) and not across(p) else sibs[i - 1:i])):
            return True
        if depth and p is not None and across(up.get(p)) and labelled(p, 0):
            return True
        x, row = p, kids.get(p, [])
        while depth and across(p) and x is not None:
            for h in kids.get(up.get(x), [])[:kids.get(up.get(x), []).index(x) if x in kids.get(up.get(x), []) else 0]:
                if across(h) and len(kids.get(h, [])) == len(row) and label(kids[h][row.index(e)]):
                    return True
            x = up.get(x)
        return False
    if n in rows and len(layouts[n]) == 1 and not has_words(layouts[n][0][3]) and layouts[n][0][0] not in given:
        out.append('%s.xml: a row of %s that holds nothing: no words or views' % (n, rows[n]))
    for vid, c, ps, e in layouts[n]:
        sibs = [k for k in kids.get(up.get(e), []) if k.get(NS + 'visibility') != 'gone']
        if c and is_text(e) and vid in given and e.get(NS + 'hint') and not e.get(NS + 'text') and not hidden(e) and not labelled(e):
            report(n, vid, e, '%s.xml: %s (%s) is named only by its hint, which the text the code writes replaces: no label before it' % (n, vid, c.split('.')[-1]))
        if not c or has_words(e) and not is_input(e) or vid in given and not is_input(e) or set(ps) & filled or hidden(e) or own_text(c) or clear(e) or e.get(NS + 'text') == '':
            continue                                                     # hidden for good; its class gives the words; a clear input over a row; text="" on purpose
        vals = [id_of.get(k) for k in sibs if k is not e and (id_of.get(k) in given and is_text(k) or is_a(k, 'android.widget.EditText'))]
        why = None
        if is_input(e):
            hint = e.get(NS + 'hint') or e.get(APP + 'defaultHint2')
            if vid not in hinted and zh.get((hint or '').replace('@string/', ''), hint) in ('请输入', None) and not (is_a(e, 'android.widget.EditText') and labelled(e)):
                why = 'an input with neither label nor hint%s' % (' (its hint 请输入 names nothing)' if hint else '')
        elif is_text(e) and not min(dp(e.get(NS + 'layout_' + d)) or 99 for d in ('width', 'height')) < 5:
            why = ('touchable' if vid in tch else 'shown by the code (a no-data or state line)' if vid in showed else
                   'a label beside %s, which the code writes' % vals[0] if vals else 'bound by the code and never written' if vid in bound else None)
            why = why and why + ', with no words from the layout or the code'
            if vid in showed and n in rows and len(e.attrib) < 4 and vid not in tch:
                why = None                                               # a row's bare strip the code shows or hides: a divider, no text role
        elif vid in tch and blank(e, given, filled) and 'wrap_content' not in (e.get(NS + 'layout_width'), e.get(NS + 'layout_height')):
            why = 'touchable, with no words or art from the layout or the code'
        if why:
            report(n, vid, e, '%s.xml: %s (%s) is %s' % (n, vid, c.split('.')[-1], why))
for n, vid, e, line in frames:
    report(n, vid, e, line)

# (h) a screen whose base class wires uinavigationView (its back button) while the screen's layout has none (nor
#     another bar, nor a view its own code closes the screen from)
for b, f in cls_file.items():
    if re.search(r'R\.id\.uinavigationView\b[^;]*\)?\s*(?:\?|!!)?\s*\.\s*(?:btnLeft|getBtnLeft|setClickCallback|setOnTitleBarCallback|let)\b|navigationView\.setClickCallback', files[f]):
        for s in cls_file:
            m = s != b and b in ancestors(s) and s not in extended and s.split('.')[-1] in started and re.search(   # a screen something starts
                r'(?:getLayoutId|getContentLayout)\s*\(\s*\)[^{=]*(?:=|\{\s*return)\s*R\.layout\.(\w+)|setContentView\s*\(\s*R\.layout\.(\w+)', files[cls_file[s]])
            ln = m and (m.group(1) or m.group(2))
            if ln in added and not any(v == 'uinavigationView' or c in NAV for v, c, ps, e in layouts[ln]) and not re.search(   # a bar or a close of its own
                    r'(?:rxClick|setOnClickListener)\s*\{\s*finish\(\)', files[cls_file[s]]):
                out.append('%s.xml: %s extends %s, which closes the screen from uinavigationView, but the layout has none (only the back key leaves)'
                           % (ln, s.split('.')[-1], b.split('.')[-1]))

# (i) a word written literally in a layout (a text, hint, title or label attribute not starting with @ or ?) or
#     in a res/xml keyboard's keyLabel: it stays in one language; signs and digits alone may stay
SIGN = r'[\s<>×xX+=√\-@：:.,/%*#()（）0-9]*'
for f in sorted(os.listdir(RES)) + ['../xml/' + x for x in sorted(os.listdir(RES + '/../xml'))]:
    for i, line in enumerate(open('%s/%s' % (RES, f), encoding='utf-8'), 1):
        for a, v in re.findall(r'(?:android|app):(\w*(?:[tT]ext|[hH]int|[tT]itle|[lL]abel|btnRight)\w*)="([^"@?][^"]*)"', line):
            if not re.fullmatch(SIGN, re.sub(r"&\w+;|\\", "", v)) and not a.endswith(('Size', 'Color', 'Style', 'Appearance', 'Drawable')):
                out.append('%s:%d: %s="%s" is written literally: it takes @string' % (f.replace('../', ''), i, a, v))

for line in sorted(set(out)) + sorted(set(told)):
    print(line)
print('%d findings in %d added layouts (%d explained)' % (len(set(out)), len(added), len(set(told))), file=sys.stderr)
sys.exit(1 if out else 0)
