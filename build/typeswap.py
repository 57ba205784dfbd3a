#!/usr/bin/env python3
"""Swaps two resource type ids of the app package in an aapt output, everywhere they occur.

aapt v1 aborts ("First type is not attr!") unless the package's first type (id 0x01) is attr,
while the committed R.java files pin anim to 0x7f01 and attr to 0x7f03. resources.sh therefore
runs aapt with those two type ids swapped in public.xml, and this script swaps them back in the
resource table, in every compiled XML file of the package and in the generated R sources.

Usage: typeswap.py A B resources.ap_ R_SOURCE_DIR   (A and B are type ids, e.g. 1 3)
"""
import os, re, struct, sys, zipfile

a, b = int(sys.argv[1], 0), int(sys.argv[2], 0)
apk, rdir = sys.argv[3], sys.argv[4]
PKG = 0x7f
REFS = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v):
    if v >> 24 == PKG and (v >> 16) & 0xff in (a, b):
        t = b if (v >> 16) & 0xff == a else a
        return (v & 0xff00ffff) | (t << 16)
    return v


def fix_u32(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def fix_value(buf, off):
    """off points at a Res_value (size u16, res0 u8, dataType u8, data u32)."""
    if buf[off + 3] in REFS:
        fix_u32(buf, off + 4)


def fix_table(buf):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            csize = fix_package(buf, pos, hsize, csize)
        pos += csize


def fix_package(buf, start, hsize, size):
    if struct.unpack_from('<I', buf, start + 8)[0] != PKG:
        return size
    type_strings = start + struct.unpack_from('<I', buf, start + 268)[0]
    delta = swap_type_names(buf, type_strings)
    if delta:  # the key strings and all that follows moved
        for off in (start + 4, 4):  # package size, table size
            struct.pack_into('<I', buf, off, struct.unpack_from('<I', buf, off)[0] + delta)
        key_strings, = struct.unpack_from('<I', buf, start + 276)
        if key_strings > type_strings - start:
            struct.pack_into('<I', buf, start + 276, key_strings + delta)
        size += delta
    pos = start + hsize
    while pos < start + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype in (0x0201, 0x0202) and buf[pos + 8] in (a, b):
            buf[pos + 8] = b if buf[pos + 8] == a else a
        if ctype == 0x0201:
            fix_type(buf, pos, chsize)
        pos += csize
    return size


def swap_type_names(buf, pool):
    """Swaps the names at indexes a-1 and b-1 of the type string pool, rebuilding the pool;
    returns the change in its size."""
    hsize, = struct.unpack_from('<H', buf, pool + 2)
    size, count, styles, flags, strings_start = struct.unpack_from('<IIIII', buf, pool + 4)
    utf8 = flags & 0x100
    names = []
    for i in range(count):
        s = pool + strings_start + struct.unpack_from('<I', buf, pool + hsize + 4 * i)[0]
        if utf8:
            s += 2 if buf[s] & 0x80 else 1
            n = buf[s] if not buf[s] & 0x80 else ((buf[s] & 0x7f) << 8) | buf[s + 1]
            s += 2 if buf[s] & 0x80 else 1
            names.append(bytes(buf[s:s + n]).decode('utf-8'))
        else:
            n, = struct.unpack_from('<H', buf, s)
            names.append(bytes(buf[s + 2:s + 2 + 2 * n]).decode('utf-16-le'))
    names[a - 1], names[b - 1] = names[b - 1], names[a - 1]
    data, offsets = b'', []
    for name in names:  # type names are short: one-byte counts
        offsets.append(len(data))
        if utf8:
            raw = name.encode('utf-8')
            data += bytes([len(name), len(raw)]) + raw + b'\0'
        else:
            data += struct.pack('<H', len(name)) + name.encode('utf-16-le') + b'\0\0'
    data += b'\0' * (-len(data) % 4)
    new_start = hsize + 4 * count
    new_size = new_start + len(data)
    pool_bytes = struct.pack('<HHIIIIII', 0x0001, hsize, new_size, count, 0, flags, new_start, 0)
    pool_bytes += bytes(buf[pool + 28:pool + hsize]) + struct.pack('<%dI' % count, *offsets) + data
    buf[pool:pool + size] = pool_bytes
    return new_size - size


def fix_type(buf, pos, hsize):
    count, entries_start = struct.unpack_from('<II', buf, pos + 12)
    for i in range(count):
        off, = struct.unpack_from('<I', buf, pos + hsize + 4 * i)
        if off == 0xffffffff:
            continue
        e = pos + entries_start + off
        esize, flags = struct.unpack_from('<HH', buf, e)
        if flags & 0x0001:  # a bag: parent, count, then (name, value) pairs
            fix_u32(buf, e + 8)
            n, = struct.unpack_from('<I', buf, e + 12)
            m = e + esize
            for _ in range(n):
                fix_u32(buf, m)
                fix_value(buf, m + 4)
                m += 12
        else:
            fix_value(buf, e + esize)


def fix_xml(buf):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos + 8 <= len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map: attribute ids
            for off in range(pos + hsize, pos + csize, 4):
                fix_u32(buf, off)
        elif ctype == 0x0102:  # start element
            ext = pos + hsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                fix_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:  # CDATA
            fix_value(buf, pos + hsize + 4)
        pos += csize


tmp = apk + '.tmp'
with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        data = bytearray(zin.read(info))
        if info.filename == 'resources.arsc':
            fix_table(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            fix_xml(data)
        zout.writestr(info, bytes(data))
os.replace(tmp, apk)

pattern = re.compile(r'0x7f[0-9a-f]{6}')
for root, _, files in os.walk(rdir):
    for f in files:
        if f == 'R.java':
            p = os.path.join(root, f)
            src = open(p).read()
            out = pattern.sub(lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), src)
            if out != src:
                open(p, 'w').write(out)
