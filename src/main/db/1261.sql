-- 1261: recommendations, Farsi. build.sh turns this into the SQLite file 1261.
PRAGMA page_size = 1024;
BEGIN;
CREATE TABLE info (Version TEXT);
-- Versions compare as strings: keep the width (yyyyMMddNN).
INSERT INTO info VALUES ('2026120100');

-- The code reads SELECT * by index: 0 No, 1 ID, 2 IsParent, 3 Title, 4 Text (the body, blob:
-- plain UTF-8). The list shows IsParent = 1; the others are reached through CRs. Search matches
-- Title and Text as they are (no Stripped columns). ID differs from No: the related items (CRs)
-- go by ID, the list, share and deep links and favorites by No.
CREATE TABLE Details (
  No INTEGER PRIMARY KEY,
  ID INTEGER NOT NULL UNIQUE,
  IsParent INTEGER NOT NULL,
  Title TEXT NOT NULL,
  Text BLOB NOT NULL
);
INSERT INTO Details (No, ID, IsParent, Title, Text) VALUES
  (1, 11, 1, 'درباره راستگویی',
   'در کار کوچک و بزرگ راست بگو؛ اعتماد آهسته ساخته می‌شود و زود از دست می‌رود.'),
  (2, 12, 1, 'درباره صبر',
   'صبر ایستادن نیست؛ ماندن بر راه درست است تا نتیجه برسد.'),
  (3, 13, 1, 'درباره همسایه',
   'از همسایگان خود احوال بپرس، آنچه می‌توانی با آنان قسمت کن و با سر و صدا آزارشان نده.'),
  (4, 14, 0, 'درباره صدقه',
   'پنهانی صدقه بده، و از چیزی که دوست داری برای خود نگه داری.'),
  (5, 15, 0, 'درباره دانش',
   'هر روز زمان کوتاهی را برای یادگیری بگذار و به آنچه یاد می‌گیری عمل کن.');

-- Related items of a recommendation (ItemNo = its ID), read by index as ints: 1 Entity (59 fatwa,
-- 60 istefta, 61 recommendation), 2 EntityNo (the No in that database).
CREATE TABLE CRs (
  ID INTEGER PRIMARY KEY,
  Entity INTEGER NOT NULL,
  EntityNo INTEGER NOT NULL,
  ItemNo INTEGER NOT NULL
);
INSERT INTO CRs (ItemNo, Entity, EntityNo) VALUES
  (11, 61, 4),
  (11, 59, 101),
  (11, 60, 401),
  (12, 61, 5),
  (12, 59, 131),
  (12, 60, 421),
  (13, 59, 111),
  (13, 60, 411),
  (13, 61, 1),
  (14, 59, 121),
  (14, 60, 402),
  (15, 60, 431),
  (15, 59, 141);
-- The columns the code reads as blobs hold the UTF-8 bytes of their text: a TEXT value read as a
-- blob would end in the cursor's terminating NUL.
UPDATE Details SET Text = CAST(Text AS BLOB);
COMMIT;
