-- 1359_6: manasek (the pilgrimage guide), English. build.sh turns this into the SQLite file 1359_6.
PRAGMA page_size = 1024;
BEGIN;
CREATE TABLE info (Version TEXT);
-- Versions compare as strings: keep the width (yyyyMMddNN).
INSERT INTO info VALUES ('2026120100');

-- Folders: Parent 0 is the root. SELECT No,Title FROM TOCs WHERE Parent = ?
CREATE TABLE TOCs (No INTEGER PRIMARY KEY, Title TEXT NOT NULL, Parent INTEGER NOT NULL);
INSERT INTO TOCs (No, Title, Parent) VALUES
  (1, 'Ihram', 0),
  (2, 'Tawaf', 0),
  (3, 'The miqat', 1),
  (4, 'Clothing of ihram', 1),
  (5, 'The rounds', 2);

-- Items. The code reads SELECT * by index: 1 No (the item number), 3 Text (the body, read as a
-- blob: plain UTF-8), 5 Title (the title); 2, 4, 6-9 are read into fields nothing shows.
-- Next and previous stay under the same Parent, in No order.
CREATE TABLE Details (
  ID INTEGER PRIMARY KEY,
  No INTEGER NOT NULL UNIQUE,
  Parent INTEGER NOT NULL,
  Text BLOB NOT NULL,
  TextStripped TEXT NOT NULL DEFAULT '',
  Title TEXT NOT NULL,
  TitleStripped TEXT NOT NULL DEFAULT '',
  Volume INTEGER NOT NULL DEFAULT 1,
  Page INTEGER NOT NULL DEFAULT 0,
  Note TEXT NOT NULL DEFAULT ''
);
INSERT INTO Details (No, Parent, Title, Text) VALUES
  (201, 1, 'Intention of ihram',
   'Ihram begins with the intention and the talbiya, said at the miqat.'),
  (202, 1, 'What is avoided in ihram',
   'A pilgrim in ihram avoids perfume, hunting, and cutting the hair or the nails.'),
  (211, 3, 'Choosing the miqat',
   'Each road to the sanctuary has a miqat, and ihram starts there.'),
  (212, 3, 'Passing the miqat',
   'A pilgrim who passed the miqat without ihram goes back to it when that is possible.'),
  (221, 4, 'Two white cloths',
   'A man wears two unsewn cloths, one around the waist and one over the shoulders.'),
  (222, 4, 'Clothing of women',
   'A woman wears her usual clothing and leaves her face uncovered.'),
  (231, 2, 'Purity for tawaf',
   'Tawaf needs ablution, and a clean body and clean clothes.'),
  (232, 2, 'Prayer of tawaf',
   'After tawaf the pilgrim says a prayer of 2 units behind the station.'),
  (241, 5, 'Seven rounds',
   'Tawaf is 7 rounds around the Kaaba, starting and ending at the Black Stone.'),
  (242, 5, 'Doubt about the number',
   'A doubt about the number of rounds that comes after tawaf is over is ignored.'),
  (243, 5, 'The Kaaba on the left',
   'In every round the Kaaba stays on the left side of the pilgrim.');

-- The *Stripped columns hold the text folded the way unnamed.LocalizedText.normalize folds a
-- search query: lower case, Arabic-Indic and Persian digits as 0-9, no harakat (U+064B..U+0652),
-- superscript alef (U+0670) or tatweel (U+0640), one alef for U+0622/0623/0625/0671, Farsi yeh
-- U+06CC for U+064A/0649, Farsi kaf U+06A9 for U+0643. Each row of the temporary table fold
-- applies one replacement.
UPDATE Details SET TitleStripped = lower(trim(Title)), TextStripped = lower(trim(Text));
CREATE TEMP TABLE fold (f TEXT, t TEXT);
CREATE TEMP TRIGGER fold_apply AFTER INSERT ON fold BEGIN
  UPDATE Details SET
    TitleStripped = replace(TitleStripped, NEW.f, NEW.t),
    TextStripped = replace(TextStripped, NEW.f, NEW.t);
END;
INSERT INTO fold SELECT char(1611 + n), '' FROM (WITH RECURSIVE c(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM c WHERE n < 7) SELECT n FROM c);
INSERT INTO fold VALUES (char(1648), ''), (char(1600), ''),
  (char(1570), char(1575)), (char(1571), char(1575)), (char(1573), char(1575)), (char(1649), char(1575)),
  (char(1610), char(1740)), (char(1609), char(1740)), (char(1603), char(1705));
INSERT INTO fold SELECT char(1632 + n), n FROM (WITH RECURSIVE c(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM c WHERE n < 9) SELECT n FROM c);
INSERT INTO fold SELECT char(1776 + n), n FROM (WITH RECURSIVE c(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM c WHERE n < 9) SELECT n FROM c);
-- The columns the code reads as blobs hold the UTF-8 bytes of their text: a TEXT value read as a
-- blob would end in the cursor's terminating NUL.
UPDATE Details SET Text = CAST(Text AS BLOB);
COMMIT;
