#!/usr/bin/env python3
# Writes the Room database assets (src/main/assets/databases/...) from the *_Impl.java files:
# the tables of createAllTables, the rows of ROWS, user_version = the Impl's RoomOpenHelper.Delegate
# version and room_master_table with its identity hash, so Room opens a copied asset unchanged.
# Run from the repository root: python3 tools/db-assets.py
import glob, os, re, sqlite3

NAMES = {'WKAppRoomDatabase': 'poi/wk_app', 'FacilityRoomDatabase': 'poi/facilities',
         'AreaLineRoomDatabase': 'poi/areas_lines', 'StaticInfoBoxRoomDatabase': 'poi/static_infoboxes',
         'CityRoomDatabase': 'poi/all_cities', 'DepthPointRoomDatabase': 'poi/depth_point',
         'AISCacheDatabase': 'poi/ais_cache', 'BuoyRoomDatabase': 'poi/buoys_sectored',
         'WaterwayRoomDatabase': 'poi/waterways', 'RouteRoomDatabase': 'route/tracks'}
# Rows the app needs before any update: the POI feed names sources (operating_time.source_id, a
# foreign key to source) but sends none.
ROWS = {'WKAppRoomDatabase': [('INSERT INTO source (id, name) VALUES (?, ?)', ('CUSTOM', 'Custom'))]}
for path in sorted(glob.glob('**/room/databases/*_Impl.java', recursive=True)):
    if path.startswith('target/'):
        continue
    cls = os.path.basename(path)[:-len('_Impl.java')]
    src = open(path).read()
    version = int(re.search(r'RoomOpenHelper\.Delegate\((\d+)\)', src).group(1))
    body = src[src.index('void createAllTables'):src.index('void dropAllTables')]
    stmts = [s.replace('\\"', '"') for s in re.findall(r'execSQL\("((?:[^"\\]|\\.)*)"\)', body)]
    out = 'src/main/assets/databases/%s.db' % NAMES[cls]
    os.makedirs(os.path.dirname(out), exist_ok=True)
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    for s in stmts:
        db.execute(s)
    for sql, values in ROWS.get(cls, []):
        db.execute(sql, values)
    db.execute('PRAGMA user_version = %d' % version)
    db.commit()
    db.execute('VACUUM')
    db.close()
    print(out, 'version', version, len(stmts), 'statements')
