#!/usr/bin/env python3
# Generates values resources and placeholder art for every R.<type>.<name> the code (and layouts) use.
import os,re,sys,zlib,struct,hashlib,collections
root=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src=root+'/src/main/java'; res=root+'/src/main/res'
texts=[]
for dp,dn,fn in os.walk(src):
    for f in fn:
        if f.endswith(('.java','.kt')): texts.append(open(os.path.join(dp,f),encoding='utf-8',errors='replace').read())
code='\n'.join(texts)
refs=collections.defaultdict(set)
for t,n in re.findall(r'\bR\.(\w+)\.(\w+)',code): refs[t].add(n)
# references from xml resources (layouts etc.) except generated files
gen_names={'strings.xml','colors.xml','dimens.xml','ids.xml','styles.xml','attrs.xml','arrays.xml'}
xmltext=''
for dp,dn,fn in os.walk(res):
    for f in fn:
        if f.endswith('.xml') and not (os.path.basename(dp)=='values' and f in gen_names):
            xmltext+=open(os.path.join(dp,f),encoding='utf-8',errors='replace').read()
for t,n in re.findall(r'@(string|color|drawable|mipmap|dimen|style|anim|array|integer|bool)/([\w.]+)',xmltext): refs[t].add(n)
# names the libraries define (target/aar, after a build) are theirs
libnames=collections.defaultdict(set)
for dp,dn,fn in os.walk(root+'/target/aar'):
    if '/res/values' in dp:
        for f in fn:
            if f.endswith('.xml'):
                for t,n in re.findall(r'<(string|color|dimen) name="([^"]+)"',open(os.path.join(dp,f),encoding='utf-8',errors='replace').read()):
                    refs[t].discard(n); libnames[t].add(n)
libnames['string'].discard('app_name'); refs['string'].add('app_name')
import json
for dp,dn,fn in os.walk(res+'/raw'):
    for f in fn:
        if f.endswith('.json'):
            for e in json.load(open(os.path.join(dp,f))).get('YWPTB',[]):
                for k in ('imageDown','imageTop'):
                    if e.get(k): refs['drawable'].add(e[k])
def words(n):
    # a name's trailing number (type2, makeDate2) tells names apart; it is no part of the text
    n=re.sub(r'_?\d+$','',n) or n
    n=n.replace('_',' ')
    n=re.sub(r'(?<=[a-z0-9])(?=[A-Z])',' ',n)
    w=n.split()
    s=' '.join(w).strip()
    return (s[:1].upper()+s[1:].lower()) if s else n
def fmt_args(name):
    best=0
    for m in re.finditer(r'getString\(\s*R\.string\.'+name+r'\b',code):
        i=m.end(); depth=1; commas=0
        while i<len(code) and depth>0:
            c=code[i]
            if c in '([{': depth+=1
            elif c in ')]}': depth-=1
            elif c==',' and depth==1: commas+=1
            i+=1
        best=max(best,commas)
        # String.format(getString(R.string.x), a, b)
        pre=code[max(0,m.start()-60):m.start()]
        if re.search(r'format\(\s*(\w+\.)*(getResources\(\)\.|resources\.)?$',pre):
            j=i; depth=1; format_commas=0
            while j<len(code) and depth>0:
                c=code[j]
                if c in '([{': depth+=1
                elif c in ')]}': depth-=1
                elif c==',' and depth==1: format_commas+=1
                j+=1
            best=max(best,format_commas)
    return best
def kept(fname):
    # entries already in a generated file keep their text; only missing names are added
    path=res+'/values/'+fname
    if not os.path.exists(path): return {}
    return {m.group(1):m.group(0) for m in re.finditer(r'<(?:string|color|dimen|item|string-array) name="([^"]+)"[^\n]*',open(path).read())}
def esc(s): return s.replace('&','&amp;').replace('<','&lt;').replace("'","\\'").replace('"','\\"')
out=['<?xml version="1.0" encoding="utf-8"?>','<!-- Texts for the string names the code uses. A new name gets a text read from the name; give it the words it stands for. -->','<resources>']
old=kept('strings.xml'); old={k:v for k,v in old.items() if k in refs['string'] or k not in libnames['string']}; refs['string']|=set(old)
for n in sorted(refs['string']):
    if n in old: out.append('    '+old[n]); continue
    t=esc(words(n)); k=fmt_args(n)
    if n=='app_name': t='FirstGrid'
    if k: t+=' '+' '.join('%%%d$s'%(i+1) for i in range(k))
    out.append(f'    <string name="{n}">{t}</string>')
out.append('</resources>')
open(res+'/values/strings.xml','w').write('\n'.join(out)+'\n')
def color_for(n):
    l=n.lower()
    table=[('transparent','#00000000'),('white','#FFFFFF'),('baise','#FFFFFF'),('tblack','#333333'),('black','#222222'),('wenzi1','#333333'),('wenzi2','#666666'),('wenzi3','#999999'),('wenzi4','#BBBBBB'),('fengexian','#E5E5E5'),('line','#E5E5E5'),('dise','#F5F5F5'),('f3','#F3F3F3'),('g999','#999999'),('gray','#9E9E9E'),('grey','#9E9E9E'),
           ('redbig','#D32F2F'),('red','#E53935'),('tuihui','#E53935'),('return','#E57373'),('quit','#E53935'),('must_clear','#E53935'),('orange','#FB8C00'),('yellow','#FBC02D'),('purple','#8E24AA'),('girl','#EC407A'),('boy','#42A5F5'),('fense','#F48FB1'),
           ('bluedeep','#0D47A1'),('blue','#1E88E5'),('zhuse','#2D7BF4'),('main_title','#FFFFFF'),('primarydark','#1A5BC4'),('gaoliang','#2D7BF4'),('tongguo','#43A047'),('green','#43A047'),('pressed','#1565C0'),('normal','#1E88E5'),('start','#42A5F5'),('end','#1E88E5')]
    for k,v in table:
        if k in l: return v
    h=hashlib.md5(n.encode()).digest()
    pal=['#1E88E5','#43A047','#FB8C00','#8E24AA','#00897B','#3949AB','#6D4C41','#546E7A','#C0CA33','#F4511E']
    return pal[h[0]%len(pal)]
out=['<?xml version="1.0" encoding="utf-8"?>','<resources>']
old=kept('colors.xml'); refs['color']|=set(old)
for n in sorted(refs['color']):
    if n in old: out.append('    '+old[n]); continue
    out.append(f'    <color name="{n}">{color_for(n)}</color>')
out.append('</resources>')
open(res+'/values/colors.xml','w').write('\n'.join(out)+'\n')
dim={'dp_10':'10dp','main_min_bar':'48dp','main_tab_bar':'56dp','main_title_bar':'48dp'}
out=['<?xml version="1.0" encoding="utf-8"?>','<resources>']
for n in sorted(refs['dimen']):
    m=re.match(r'(dp|sp|px)_(\d+)$',n)
    v=dim.get(n) or (m and m.group(2)+m.group(1)) or '16dp'
    out.append(f'    <dimen name="{n}">{v}</dimen>')
out.append('</resources>')
open(res+'/values/dimens.xml','w').write('\n'.join(out)+'\n')
# ids: every R.id the code names
out=['<?xml version="1.0" encoding="utf-8"?>','<resources>']
refs['id']|=set(kept('ids.xml'))
for n in sorted(refs['id']): out.append(f'    <item name="{n}" type="id" />')
out.append('</resources>')
open(res+'/values/ids.xml','w').write('\n'.join(out)+'\n')
# arrays
if refs['array']:
    out=['<?xml version="1.0" encoding="utf-8"?>','<resources>']
    for n in sorted(refs['array']): out.append(f'    <string-array name="{n}"><item>{esc(words(n))}</item></string-array>')
    out.append('</resources>')
    open(res+'/values/arrays.xml','w').write('\n'.join(out)+'\n')
# placeholder art: one solid shape per name, a small PNG
def png(path,rgb,w=48,h=48,circle=False):
    raw=b''
    for y in range(h):
        row=b'\x00'
        for x in range(w):
            inside=True
            if circle: inside=(x-w/2+.5)**2+(y-h/2+.5)**2<=(w/2)**2
            row+=bytes(rgb)+(b'\xff' if inside else b'\x00')
        raw+=row
    def chunk(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    data=b'\x89PNG\r\n\x1a\n'+chunk(b'IHDR',struct.pack('>IIBBBBB',w,h,8,6,0,0,0))+chunk(b'IDAT',zlib.compress(raw,9))+chunk(b'IEND',b'')
    open(path,'wb').write(data)
def art_color(n):
    l=n.lower()
    if any(k in l for k in ('unselect','normal','_un','_no','_off','gray','grey','disable','uncheck')): return (0xBD,0xBD,0xBD)
    if any(k in l for k in ('select','check','_on','press','active','focus')): return (0x2D,0x7B,0xF4)
    if any(k in l for k in ('del','close','red','error','warn','clear')): return (0xE5,0x39,0x35)
    if any(k in l for k in ('ok','success','green','pass')): return (0x43,0xA0,0x47)
    h=hashlib.md5(n.encode()).digest()
    pal=[(0x1E,0x88,0xE5),(0x43,0xA0,0x47),(0xFB,0x8C,0x00),(0x8E,0x24,0xAA),(0x00,0x89,0x7B),(0x39,0x49,0xAB),(0x6D,0x4C,0x41),(0x54,0x6E,0x7A)]
    return pal[h[0]%len(pal)]
existing=set()
for dp,dn,fn in os.walk(res):
    for f in fn: existing.add((os.path.basename(dp).split('-')[0],f.split('.')[0]))
for t in ('drawable','mipmap'):
    os.makedirs(f'{res}/{t}',exist_ok=True)
    for n in sorted(refs[t]):
        if (t,n) in existing: continue
        png(f'{res}/{t}/{n}.png',art_color(n),circle=('head' in n or 'avatar' in n or 'dot' in n or 'circle' in n))
for t,n in sorted((t,n) for t in ('string','color','dimen','id','drawable','mipmap','style','anim','attr','styleable','xml','raw','layout','array') for n in refs[t]): pass
print({t:len(v) for t,v in refs.items()})
