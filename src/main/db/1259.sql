-- 1259: fatwa (rulings), Farsi. build.sh turns this into the SQLite file 1259.
PRAGMA page_size = 1024;
BEGIN;
CREATE TABLE info (Version TEXT);
-- Versions compare as strings: keep the width (yyyyMMddNN).
INSERT INTO info VALUES ('2026120100');

-- Folders: Parent 0 is the root. SELECT No,Title FROM TOCs WHERE Parent = ?
CREATE TABLE TOCs (No INTEGER PRIMARY KEY, Title TEXT NOT NULL, Parent INTEGER NOT NULL);
INSERT INTO TOCs (No, Title, Parent) VALUES
  (1, 'طهارت', 0),
  (2, 'نماز', 0),
  (3, 'احکام آب', 1),
  (4, 'وضو', 1),
  (5, 'وقت نماز', 2);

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
  (101, 1, 'لباس پاک',
   'لباس نمازگزار باید پاک باشد و یک بار شستن با آب پاک کافی است.'),
  (102, 1, 'شک در پاکی',
   'چیزی که پاک بودنش معلوم است پاک می‌ماند تا یقین به نجس شدن آن پیدا شود.'),
  (111, 3, 'آب باران',
   'آب باران پاک است و می‌توان با آن شستشو کرد و وضو گرفت.'),
  (112, 3, 'آب تغییر یافته',
   'وضو با آبی که رنگ یا بو یا مزه‌اش به سبب نجاست تغییر کرده جایز نیست.'),
  (113, 3, 'کمی آب',
   'اگر آب برای وضو کافی نباشد، تیمم جای وضو را می‌گیرد.'),
  (121, 4, 'ترتیب وضو',
   'نخست صورت، سپس دست راست، سپس دست چپ شسته می‌شود و بعد سر و پاها مسح می‌شود.'),
  (122, 4, 'باطل شدن وضو',
   'خوابی که بر گوش و چشم غالب شود وضو را باطل می‌کند.'),
  (131, 2, 'رو به قبله',
   'نماز باید رو به قبله خوانده شود و کسی که جهت قبله را نمی‌داند باید برای یافتن آن بکوشد.'),
  (132, 2, 'پوشش در نماز',
   'در نماز پوشاندن بدن به اندازه متعارف لازم است.'),
  (141, 5, 'نماز صبح',
   'نماز صبح ۲ رکعت است و وقت آن از طلوع فجر تا طلوع آفتاب است.'),
  (142, 5, 'نماز ظهر',
   'وقت نماز ظهر با گذشتن خورشید از میانه آسمان آغاز می‌شود.'),
  (143, 5, 'نماز مغرب',
   'نماز مغرب پس از غروب آفتاب و از میان رفتن سرخی سمت مشرق خوانده می‌شود.');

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
