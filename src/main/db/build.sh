#!/usr/bin/env bash
# Builds the bundled content databases from the SQL texts beside this script and writes them as
# the asset parts src/main/assets/DBs/dbs.0, dbs.1, ... that the app concatenates and unzips
# (TicketStorage.copyAssetsToStorage, ZipExtractor). Each <code>.sql becomes the SQLite file
# <code> (no extension) at the root of the zip.
# Needs: sqlite3, zip, split (apt-get install sqlite3 zip).
set -euo pipefail

here="$(cd "$(dirname "$0")" && pwd)"
assets="$here/../assets/DBs"
part_size=32k

work="$(mktemp -d)"
trap 'rm -rf "$work"' EXIT

for sql in "$here"/*.sql; do
  code="$(basename "$sql" .sql)"
  sqlite3 -bail "$work/$code" < "$sql"
  test "$(sqlite3 "$work/$code" 'PRAGMA integrity_check;')" = ok
  touch -d '2026-12-01 00:00:00 UTC' "$work/$code"   # same zip bytes on every rebuild
done

# Stored, not deflated: the zip stays above one part, so the app's part-joining is exercised.
# -X leaves out file attributes, and -D directory entries, so entries are just <code>.
(cd "$work" && zip -q -X -D -0 dbs.zip $(ls | grep -v '\.zip$' | sort))

mkdir -p "$assets"
rm -f "$assets"/dbs.[0-9]*
# One-digit suffixes (dbs.0 .. dbs.9): split stops with an error past 10 parts.
split -b "$part_size" -d -a 1 "$work/dbs.zip" "$assets/dbs."
ls -l "$assets"
