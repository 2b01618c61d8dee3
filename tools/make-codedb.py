#!/usr/bin/env python3
"""Builds src/main/assets/ircode.db, the read-only offline IR code database of the app.

Run from the project folder:  python3 tools/make-codedb.py

Tables and columns are the ones the queries read (app/db/dao, app/ir/remote/IrDataBuilder,
com/seldeno/app/query). Columns marked "enc" hold values written with encode() below, which is
lib.core.util.Codec: Base64 (standard alphabet, padded, one line) of the UTF-8 text.

Key pulses: a remote with a param stores each key as a hex frame (several frames joined with '&');
com.hzy.tvmao.ir.encode.IrDevice expands it with the remote's timings, given in param as eight
big-endian unsigned 16-bit values: flags (bit 0 = least significant bit first), header mark,
header space, one mark, one space, zero mark, zero space, stop mark. A remote without a param
stores raw microsecond pulses, comma separated.
"""
import base64
import os
import sqlite3
import struct

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets', 'ircode.db')

NEC = struct.pack('>8H', 1, 9000, 4500, 560, 1690, 560, 560, 560)


def encode(value):
    return base64.b64encode(str(value).encode('utf-8')).decode('ascii')


def nec_frame(addr, cmd):
    return bytes([addr, addr ^ 0xFF, cmd, cmd ^ 0xFF])


def nec_pulses(addr, cmd):
    """The same NEC frame as IrDevice would expand it, as raw microseconds."""
    out = [9000, 4500]
    for b in nec_frame(addr, cmd):
        for i in range(8):
            out += [560, 1690] if (b >> i) & 1 else [560, 560]
    return out + [560]


SCHEMA = """
CREATE TABLE RcRemoteController (remote_id TEXT PRIMARY KEY, frequency INTEGER, type SMALLINT, param BLOB);
CREATE TABLE RcRemoteControllerExt (remote_id TEXT, tag INTEGER, value TEXT);
CREATE TABLE RcRemoteKey (remote_key_id INTEGER PRIMARY KEY, remote_id TEXT, function_id INTEGER, format_id INTEGER,
    system_code TEXT, data_code TEXT, pulse_data BLOB);
CREATE INDEX RcRemoteKey_remote ON RcRemoteKey (remote_id);
CREATE TABLE RcRemoteKeyExt (remote_key_id INTEGER, tag INTEGER, value TEXT);
CREATE TABLE RcFunctions (function_id INTEGER PRIMARY KEY, function_name TEXT);
CREATE TABLE RcCountryFunctions (function_id INTEGER, lang_code TEXT, display_name TEXT);
CREATE TABLE RcBrandRemoteMap (device_type_id INTEGER, brand_id TEXT, remote_id TEXT, rank INTEGER, country TEXT);
CREATE TABLE RcCountryBrand (brand_id INTEGER, lang_code TEXT, initial TEXT, name TEXT);
CREATE TABLE RcDeviceTypeBrandMap (brand_id INTEGER, device_type_id INTEGER, country TEXT, rank INTEGER);
CREATE TABLE RcTestKey (device_type_id INTEGER, entity_id INTEGER, type INTEGER, function_id INTEGER, rank INTEGER);
CREATE TABLE SpRemoteMap (sp_id TEXT, city_id TEXT, area_id TEXT, remote_id TEXT, rank INTEGER);
CREATE TABLE SpCityMap (sp_id TEXT, city_id TEXT, area_id TEXT, remote_id TEXT, rank INTEGER);
CREATE TABLE SpServiceProvider (id TEXT, type SMALLINT, name TEXT, letter TEXT, pinyin TEXT);
CREATE TABLE Province (province_id TEXT, province_name TEXT);
CREATE TABLE City (city_id TEXT, city_name TEXT, province_id TEXT);
CREATE TABLE CityArea (area_id TEXT, area_name TEXT, province_id TEXT, city_id TEXT);
CREATE TABLE CountryInternational (lang_code TEXT, country_code TEXT, country_name TEXT);
CREATE TABLE IPTVRemoteMap (brand_id TEXT, brand_name TEXT, remote_id TEXT);
"""

# function_id: (fkey, English, Chinese)
FUNCTIONS = {
    1: ('power', 'Power', '电源'), 2: ('mute', 'Mute', '静音'), 3: ('menu', 'Menu', '菜单'),
    4: ('ok', 'OK', '确定'), 5: ('back', 'Back', '返回'), 6: ('exit', 'Exit', '退出'),
    7: ('homepage', 'Home', '主页'), 8: ('input', 'Input', '信号源'),
    9: ('navigate_up', 'Up', '上'), 10: ('navigate_down', 'Down', '下'),
    11: ('navigate_left', 'Left', '左'), 12: ('navigate_right', 'Right', '右'),
    13: ('volume_up', 'Volume +', '音量+'), 14: ('volume_down', 'Volume -', '音量-'),
    15: ('channel_up', 'Channel +', '频道+'), 16: ('channel_down', 'Channel -', '频道-'),
    17: ('last', 'Last', '交替'), 18: ('-/--', '-/--', '-/--'),
    30: ('mode', 'Mode', '模式'), 31: ('temp_up', 'Temp +', '温度+'), 32: ('temp_down', 'Temp -', '温度-'),
    33: ('fanspeed', 'Fan speed', '风速'), 34: ('swing', 'Swing', '摇头'), 35: ('swing_mode', 'Mode', '模式'),
    40: ('timing', 'Timing', '定时'),
    # the keys the remote screens of the other device types read (RemoteKeyMaps, the panels' tags)
    101: ('eject', 'Eject', '出仓'), 102: ('play', 'Play', '播放'), 103: ('pause', 'Pause', '暂停'),
    104: ('stop', 'Stop', '停止'), 105: ('rewind', 'Rewind', '快退'), 106: ('fast_forward', 'Fast forward', '快进'),
    107: ('previous', 'Previous', '上一曲'), 108: ('next', 'Next', '下一曲'),
    109: ('zoom_up', 'Zoom in', '放大'), 110: ('zoom_down', 'Zoom out', '缩小'),
    111: ('p_key', 'Shutter', '快门'), 112: ('record', 'Record', '录像'), 113: ('near', 'Near', '近'),
    114: ('far', 'Far', '远'), 115: ('delete', 'Delete', '删除'),
    116: ('power on', 'On', '开'), 117: ('power off', 'Off', '关'),
    118: ('fan_speed', 'Fan speed', '风速'), 119: ('auto', 'Auto', '自动'), 120: ('sleep', 'Sleep', '睡眠'),
    121: ('anion_ac', 'Anion', '负离子'), 122: ('child lock', 'Child lock', '童锁'),
    123: ('reservation', 'Reservation', '预约'), 124: ('medium temperature insulation', 'Keep warm', '中温保温'),
    125: ('set', 'Set', '设置'), 126: ('temperature_up', 'Temp +', '温度+'), 127: ('temperature_down', 'Temp -', '温度-'),
}
for d in range(10):
    FUNCTIONS[20 + d] = (str(d), str(d), str(d))

TV_KEYS = [1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16] + list(range(20, 30)) + [18]
STB_KEYS = TV_KEYS + [17]
BOX_KEYS = [1, 2, 3, 4, 5, 7, 9, 10, 11, 12, 13, 14]
AC_KEYS = [1, 30, 31, 32, 33]
FAN_KEYS = [1, 40, 34, 118, 35]
AC_STATE_KEYS = [1, 40]
NAV_KEYS = [4, 9, 10, 11, 12]
DVD_KEYS = [1, 101, 3, 2] + NAV_KEYS + list(range(102, 109)) + list(range(20, 30)) + [18]
PROJECTOR_KEYS = [1, 3, 5, 13, 14, 109, 110] + NAV_KEYS
AMP_KEYS = [1, 3, 2, 13, 14] + NAV_KEYS
CAMERA_KEYS = [111, 112, 104, 102, 113, 114, 115] + NAV_KEYS
LIGHT_KEYS = [1, 116, 117, 21, 22, 23, 24]
PURIFIER_KEYS = [1, 40, 118, 119, 120, 121, 122]
HEATER_KEYS = [1, 30, 123, 124, 125, 4, 126, 127]

# brand_id: {lang: (initial, name)}
BRANDS = {
    1: {'en': ('S', 'Sony'), 'zh': ('S', '索尼')},
    2: {'en': ('S', 'Samsung'), 'zh': ('S', '三星')},
    3: {'en': ('T', 'TCL'), 'zh': ('T', 'TCL')},
    4: {'en': ('H', 'Haier'), 'zh': ('H', '海尔')},
    5: {'en': ('G', 'Gree'), 'zh': ('G', '格力')},
    6: {'en': ('M', 'Midea'), 'zh': ('M', '美的')},
    7: {'en': ('H', 'Huawei'), 'zh': ('H', '华为')},
    8: {'en': ('S', 'Skyworth'), 'zh': ('C', '创维')},
}

# remote_id: (device type, brand, type column, NEC address or None for raw pulses, keys, countries)
# Device types: 1 set-top box, 2 TV, 3 TV box, 4 DVD, 5 air conditioner, 6 projector, 7 amplifier, 8 fan,
# 9 SLR camera, 10 light, 11 air purifier, 12 water heater.
# Type column: 0 plain, 1 air conditioner without state, 2 air conditioner with state (its frames
# are computed from the state and REMOTE_EXTS, not taken from the keys' codes).
REMOTES = {
    10797: (2, 1, 0, 0x01, TV_KEYS, ['CN', 'US']),
    10692: (2, 2, 0, 0x07, TV_KEYS, ['CN', 'US']),
    11242: (2, 3, 0, None, TV_KEYS, ['CN']),
    11037: (2, 4, 0, 0x0A, TV_KEYS, ['CN']),
    11912: (2, 8, 0, 0x0E, TV_KEYS, ['CN']),
    2001: (1, 7, 0, 0x40, STB_KEYS, ['CN']),
    2002: (1, 8, 0, 0x45, STB_KEYS, ['CN']),
    3001: (3, 7, 0, 0x50, BOX_KEYS, ['CN']),
    5001: (5, 5, 1, 0x88, AC_KEYS, ['CN', 'US']),
    5002: (5, 6, 1, 0x89, AC_KEYS, ['CN']),
    5003: (5, 5, 2, 0x8A, AC_STATE_KEYS, ['CN', 'US']),
    8001: (8, 6, 0, 0x60, FAN_KEYS, ['CN']),
    4001: (4, 1, 0, 0x20, DVD_KEYS, ['CN']),
    6001: (6, 1, 0, 0x30, PROJECTOR_KEYS, ['CN']),
    7001: (7, 1, 0, 0x70, AMP_KEYS, ['CN']),
    9001: (9, 1, 0, 0x90, CAMERA_KEYS, ['CN']),
    10001: (10, 6, 0, 0xA0, LIGHT_KEYS, ['CN']),
    11001: (11, 6, 0, 0xB0, PURIFIER_KEYS, ['CN']),
    12001: (12, 4, 0, 0xC0, HEATER_KEYS, ['CN']),
}

# Remote exts (tag: value) of the stateful air conditioners. 300/301/302 header, zero and one
# codes, 306 least significant bit first; 1501-1505 what cool, heat, auto, fan and dry lack
# ("T" no temperature, "S" no wind speed, "T&16,17" / "S&0" values left out); 1506 the up-down
# wind directions (0 swing, others fixed).
REMOTE_EXTS = {
    5003: {300: '9000,4500', 301: '560,560', 302: '560,1690', 306: '1',
           1501: '', 1502: 'T&16,17', 1503: 'T', 1504: 'T|S&0', 1505: 'S', 1506: '0,1,2,3'},
}

# (device type, function, rank) of the keys tried first when matching a remote.
TEST_KEYS = [(t, f, r) for t in (1, 2, 3) for r, f in enumerate([1, 13, 15, 2, 3], 1)] + \
            [(5, f, r) for r, f in enumerate([1, 30, 31], 1)] + [(8, f, r) for r, f in enumerate([1, 118], 1)] + \
            [(t, f, 1) for t, f in ((4, 1), (6, 1), (7, 1), (9, 111), (10, 1), (11, 1), (12, 1))]

PROVINCES = {110000: '北京市', 310000: '上海市', 440000: '广东省'}
CITIES = {110100: ('北京市', 110000), 310100: ('上海市', 310000), 440100: ('广州市', 440000), 440300: ('深圳市', 440000)}
AREAS = {110105: ('朝阳区', 110100), 110108: ('海淀区', 110100), 310115: ('浦东新区', 310100),
         440106: ('天河区', 440100), 440305: ('南山区', 440300)}

# id: (type: 0 cable, 1 IPTV, as SpItemClickListener reads it; name, letter, pinyin)
OPERATORS = {1: (0, '歌华有线', 'G', 'gehuayouxian'), 2: (0, '东方有线', 'D', 'dongfangyouxian'),
             3: (0, '广州有线', 'G', 'guangzhouyouxian'), 4: (1, '中国电信IPTV', 'Z', 'zhongguodianxin')}
# (operator, city, area (0 = whole city), remote, rank)
OPERATOR_REMOTES = [(1, 110100, 110105, 2001, 1), (1, 110100, 0, 2002, 2), (2, 310100, 0, 2002, 1),
                    (3, 440100, 440106, 2001, 1), (3, 440300, 0, 2002, 1), (4, 110100, 0, 3001, 3),
                    (4, 440100, 0, 3001, 2)]

COUNTRIES = {'CN': ('China', '中国'), 'US': ('United States', '美国'), 'GB': ('United Kingdom', '英国'),
             'JP': ('Japan', '日本'), 'DE': ('Germany', '德国'), 'IN': ('India', '印度')}

# IPTV boxes: (brand id, brand name, remote ids)
IPTV = [(7, '华为', '3001,2001'), (8, '创维', '2002')]


def build(path):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute('PRAGMA page_size=1024')
    db.executescript(SCHEMA)
    for fid, (fkey, en, zh) in sorted(FUNCTIONS.items()):
        db.execute('INSERT INTO RcFunctions VALUES (?,?)', (fid, fkey))
        db.execute('INSERT INTO RcCountryFunctions VALUES (?,?,?)', (fid, 'en', en))
        db.execute('INSERT INTO RcCountryFunctions VALUES (?,?,?)', (fid, 'zh', zh))
    for bid, names in sorted(BRANDS.items()):
        for lang, (initial, name) in names.items():
            db.execute('INSERT INTO RcCountryBrand VALUES (?,?,?,?)', (bid, lang, initial, name))
    key_id = 0
    seen = set()
    for rank, (rid, (dtype, bid, rtype, addr, keys, countries)) in enumerate(sorted(REMOTES.items()), 1):
        param = NEC if addr is not None else None
        db.execute('INSERT INTO RcRemoteController VALUES (?,?,?,?)', (encode(rid), 38000, rtype, param))
        for country in countries:
            db.execute('INSERT INTO RcBrandRemoteMap VALUES (?,?,?,?,?)', (dtype, encode(bid), encode(rid), rank, country))
            if (bid, dtype, country) not in seen:
                seen.add((bid, dtype, country))
                db.execute('INSERT INTO RcDeviceTypeBrandMap VALUES (?,?,?,?)', (bid, dtype, country, bid))
        for tag, value in sorted(REMOTE_EXTS.get(rid, {}).items()):
            db.execute('INSERT INTO RcRemoteControllerExt VALUES (?,?,?)', (encode(rid), tag, value))
        code_addr = addr if addr is not None else 0x04
        for fid in keys:
            key_id += 1
            cmd = fid & 0xFF
            if addr is not None:
                pulse = nec_frame(addr, cmd).hex().upper()
            else:
                pulse = ','.join(str(p) for p in nec_pulses(code_addr, cmd))
            db.execute('INSERT INTO RcRemoteKey VALUES (?,?,?,?,?,?,?)',
                       (key_id, encode(rid), fid, 1, '%02X' % code_addr, '%02X' % cmd, pulse.encode('ascii')))
    for dtype, fid, rank in TEST_KEYS:
        db.execute('INSERT INTO RcTestKey VALUES (?,?,?,?,?)', (dtype, 0, 0, fid, rank))
    for pid, name in PROVINCES.items():
        db.execute('INSERT INTO Province VALUES (?,?)', (encode(pid), encode(name)))
    for cid, (name, pid) in CITIES.items():
        db.execute('INSERT INTO City VALUES (?,?,?)', (encode(cid), encode(name), encode(pid)))
    for aid, (name, cid) in AREAS.items():
        db.execute('INSERT INTO CityArea VALUES (?,?,?,?)', (encode(aid), encode(name), encode(cid // 10000 * 10000), encode(cid)))
    for sid, (stype, name, letter, pinyin) in OPERATORS.items():
        db.execute('INSERT INTO SpServiceProvider VALUES (?,?,?,?,?)', (encode(sid), stype, encode(name), letter, pinyin))
    for sid, cid, aid, rid, rank in OPERATOR_REMOTES:
        row = (encode(sid), encode(cid), encode(aid), encode(rid), rank)
        db.execute('INSERT INTO SpRemoteMap VALUES (?,?,?,?,?)', row)
        db.execute('INSERT INTO SpCityMap VALUES (?,?,?,?,?)', row)
    for code, (en, zh) in COUNTRIES.items():
        db.execute('INSERT INTO CountryInternational VALUES (?,?,?)', ('en', code, en))
        db.execute('INSERT INTO CountryInternational VALUES (?,?,?)', ('zh', code, zh))
    for bid, name, rids in IPTV:
        db.execute('INSERT INTO IPTVRemoteMap VALUES (?,?,?)', (encode(bid), encode(name), encode(rids)))
    db.commit()
    db.execute('VACUUM')
    db.close()


if __name__ == '__main__':
    build(os.path.normpath(OUT))
    print('wrote', os.path.normpath(OUT), os.path.getsize(OUT), 'bytes')
