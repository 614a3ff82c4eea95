-- 1359: fatwa (rulings), English. build.sh turns this into the SQLite file 1359.
PRAGMA page_size = 1024;
BEGIN;
CREATE TABLE info (Version TEXT);
-- Versions compare as strings: keep the width (yyyyMMddNN).
INSERT INTO info VALUES ('2026120100');

-- Folders: Parent 0 is the root. SELECT No,Title FROM TOCs WHERE Parent = ?
CREATE TABLE TOCs (No INTEGER PRIMARY KEY, Title TEXT NOT NULL, Parent INTEGER NOT NULL);
INSERT INTO TOCs (No, Title, Parent) VALUES
  (1, 'Purity', 0),
  (2, 'Prayer', 0),
  (3, 'Water', 1),
  (4, 'Ablution', 1),
  (5, 'Prayer times', 2);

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
  (101, 1, 'Clean clothes',
   'Clothes worn for prayer should be clean. Washing them once with clean water is enough.'),
  (102, 1, 'Doubt about cleanness',
   'A thing known to be clean stays clean until one is sure that it has become unclean.'),
  (111, 3, 'Rain water',
   'Rain water is clean and may be used for washing and for ablution.'),
  (112, 3, 'Water that has changed',
   'Water whose colour, taste or smell has been changed by dirt may not be used for ablution.'),
  (113, 3, 'Too little water',
   'When there is not enough water for ablution, dry ablution takes its place.'),
  (121, 4, 'Order of ablution',
   'Wash the face, then the right arm, then the left arm; then wipe the head and the feet.'),
  (122, 4, 'What breaks ablution',
   'Sleep that overcomes hearing and sight breaks ablution.'),
  (131, 2, 'Facing the qibla',
   'Prayer is said facing the qibla. Whoever does not know the direction does their best to find it.'),
  (132, 2, 'Covering in prayer',
   'During prayer the body is covered as custom requires.'),
  (141, 5, 'Morning prayer',
   'The morning prayer has 2 units. Its time begins at dawn and ends at sunrise.'),
  (142, 5, 'Noon prayer',
   'The time of the noon prayer begins when the sun passes its highest point.'),
  (143, 5, 'Evening prayer',
   'The evening prayer is said after sunset, once the redness in the eastern sky has gone.');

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
