-- 1161: recommendations, Arabic. build.sh turns this into the SQLite file 1161.
PRAGMA page_size = 1024;
BEGIN;
CREATE TABLE info (Version TEXT);
-- Versions compare as strings: keep the width (yyyyMMddNN).
INSERT INTO info VALUES ('2026120100');

-- The code reads SELECT * by index: 0 No, 1 ID, 2 IsParent, 3 Title, 4 Text (the body, blob:
-- plain UTF-8). The list shows IsParent = 1; the others are reached through CRs. Search matches
-- Title and Text as they are (no Stripped columns). ID = No: the share link uses ID, the deep
-- link and favorites No.
CREATE TABLE Details (
  No INTEGER PRIMARY KEY,
  ID INTEGER NOT NULL UNIQUE,
  IsParent INTEGER NOT NULL,
  Title TEXT NOT NULL,
  Text TEXT NOT NULL
);
INSERT INTO Details (No, ID, IsParent, Title, Text) VALUES
  (1, 1, 1, 'في الصدق',
   'قل الصدق في الصغير والكبير، فالثقة تبنى ببطء وتضيع بسرعة.'),
  (2, 2, 1, 'في الصبر',
   'ليس الصبر وقوفا، بل هو الثبات على الحق حتى تأتي النتيجة.'),
  (3, 3, 1, 'في حق الجار',
   'تفقد جيرانك، وشاركهم ما تستطيع، ولا تؤذهم بالضجيج.'),
  (4, 4, 0, 'في الصدقة',
   'تصدق بخفاء، ومما تحب أن تبقيه لنفسك.'),
  (5, 5, 0, 'في طلب العلم',
   'خصص كل يوم وقتا قليلا للتعلم، واعمل بما تتعلم.');

-- Related items of a recommendation (ItemNo = its ID), read by index as ints: 1 Entity (59 fatwa,
-- 60 istefta, 61 recommendation), 2 EntityNo (the No in that database).
CREATE TABLE CRs (
  ID INTEGER PRIMARY KEY,
  Entity INTEGER NOT NULL,
  EntityNo INTEGER NOT NULL,
  ItemNo INTEGER NOT NULL
);
INSERT INTO CRs (ItemNo, Entity, EntityNo) VALUES
  (1, 61, 4),
  (1, 59, 101),
  (1, 60, 401),
  (2, 61, 5),
  (2, 59, 131),
  (2, 60, 421),
  (3, 59, 111),
  (3, 60, 411),
  (3, 61, 1),
  (4, 59, 121),
  (4, 60, 402),
  (5, 60, 431),
  (5, 59, 141);
COMMIT;
