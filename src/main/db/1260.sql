-- 1260: istefta (questions and answers), Farsi. build.sh turns this into the SQLite file 1260.
PRAGMA page_size = 1024;
BEGIN;
CREATE TABLE info (Version TEXT);
-- Versions compare as strings: keep the width (yyyyMMddNN).
INSERT INTO info VALUES ('2026120100');

-- Folders of questions.
CREATE TABLE Entries (No INTEGER PRIMARY KEY, Title TEXT NOT NULL);
INSERT INTO Entries (No, Title) VALUES
  (1, 'روزه'),
  (2, 'تجارت'),
  (3, 'روزه در سفر'),
  (4, 'قرض');

-- Links (no column named No or Title: the list queries join without a table prefix).
-- Entity 51 is a folder, 60 a question: (51, folder, 51, parent folder or 0 for the root) and
-- (60, question, 51, folder).
CREATE TABLE CRs (Entity1 INTEGER NOT NULL, EntityNo1 INTEGER NOT NULL,
                  Entity2 INTEGER NOT NULL, EntityNo2 INTEGER NOT NULL);
INSERT INTO CRs VALUES
  (51, 1, 51, 0),
  (51, 2, 51, 0),
  (51, 3, 51, 1),
  (51, 4, 51, 2),
  (60, 401, 51, 1),
  (60, 402, 51, 1),
  (60, 411, 51, 3),
  (60, 412, 51, 3),
  (60, 421, 51, 2),
  (60, 422, 51, 2),
  (60, 431, 51, 4),
  (60, 432, 51, 4);

-- Questions. The code reads SELECT * by index: 0 No, 1 Parent, 2 Reference, 3 Source, 4 Note
-- (blob), 5 Footer, 6 Text (the body, blob: plain UTF-8), 7 Title (the title), 8 Question.
-- Next and previous go through the whole table in No order.
CREATE TABLE Details (
  No INTEGER PRIMARY KEY,
  Parent INTEGER NOT NULL,
  Reference TEXT NOT NULL DEFAULT '',
  Source TEXT NOT NULL DEFAULT '',
  Note BLOB NOT NULL DEFAULT '',
  Footer TEXT NOT NULL DEFAULT '',
  Text BLOB NOT NULL,
  Title TEXT NOT NULL,
  Question TEXT NOT NULL,
  TitleStripped TEXT NOT NULL DEFAULT '',
  QuestionStripped TEXT NOT NULL DEFAULT ''
);
INSERT INTO Details (No, Parent, Title, Question, Text) VALUES
  (401, 1, 'خوردن از روی فراموشی',
   'در حال روزه از روی فراموشی چیزی خوردم؛ آیا روزه‌ام درست است؟',
   'بله، خوردن از روی فراموشی روزه را باطل نمی‌کند و روزه را ادامه دهید.'),
  (402, 1, 'مسواک زدن روزه‌دار',
   'آیا روزه‌دار می‌تواند مسواک بزند؟',
   'بله، به شرط آنکه چیزی فرو نبرد.'),
  (411, 3, 'سفر کوتاه روزانه',
   'هر روز مسافت کوتاهی تا محل کار می‌روم؛ آیا روزه بگیرم؟',
   'اگر مسافت کمتر از مسافت شرعی باشد، مانند همیشه روزه بگیرید.'),
  (412, 3, 'بازگشت پیش از ظهر',
   'پیش از ظهر از سفر برگشتم و چیزی نخورده بودم؛ وظیفه‌ام چیست؟',
   'نیت روزه کنید و روزه آن روز را کامل کنید.'),
  (421, 2, 'فروش نسیه',
   'آیا می‌توانم کالا را اکنون بفروشم و پول آن را یک ماه بعد بگیرم؟',
   'بله، اگر قیمت و زمان پرداخت هنگام معامله معین شود.'),
  (422, 2, 'عیب پنهان',
   'کالایی که خریدم عیب پنهان داشت؛ چه حقی دارم؟',
   'می‌توانید کالا را پس بدهید یا آن را نگه دارید و تفاوت قیمت را بگیرید.'),
  (431, 4, 'زیاده در قرض',
   'آیا قرض‌دهنده می‌تواند بیش از مبلغ قرض را مطالبه کند؟',
   'خیر، شرط پرداخت زیاده در قرض جایز نیست.'),
  (432, 4, 'تأخیر در بازپرداخت',
   'قرض‌گیرنده نمی‌تواند به موقع بدهی را بپردازد؛ قرض‌دهنده چه کند؟',
   'قرض‌دهنده باید تا زمان توانایی به او مهلت دهد.');
-- The body is the question, a blank line, then the answer.
UPDATE Details SET Reference = '1260/' || No, Text = Question || char(10) || char(10) || Text;

-- The *Stripped columns hold the text folded the way unnamed.LocalizedText.normalize folds a
-- search query: lower case, Arabic-Indic and Persian digits as 0-9, no harakat (U+064B..U+0652),
-- superscript alef (U+0670) or tatweel (U+0640), one alef for U+0622/0623/0625/0671, Farsi yeh
-- U+06CC for U+064A/0649, Farsi kaf U+06A9 for U+0643. Each row of the temporary table fold
-- applies one replacement.
UPDATE Details SET TitleStripped = lower(trim(Title)), QuestionStripped = lower(trim(Question));
CREATE TEMP TABLE fold (f TEXT, t TEXT);
CREATE TEMP TRIGGER fold_apply AFTER INSERT ON fold BEGIN
  UPDATE Details SET
    TitleStripped = replace(TitleStripped, NEW.f, NEW.t),
    QuestionStripped = replace(QuestionStripped, NEW.f, NEW.t);
END;
INSERT INTO fold SELECT char(1611 + n), '' FROM (WITH RECURSIVE c(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM c WHERE n < 7) SELECT n FROM c);
INSERT INTO fold VALUES (char(1648), ''), (char(1600), ''),
  (char(1570), char(1575)), (char(1571), char(1575)), (char(1573), char(1575)), (char(1649), char(1575)),
  (char(1610), char(1740)), (char(1609), char(1740)), (char(1603), char(1705));
INSERT INTO fold SELECT char(1632 + n), n FROM (WITH RECURSIVE c(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM c WHERE n < 9) SELECT n FROM c);
INSERT INTO fold SELECT char(1776 + n), n FROM (WITH RECURSIVE c(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM c WHERE n < 9) SELECT n FROM c);
-- The columns the code reads as blobs hold the UTF-8 bytes of their text: a TEXT value read as a
-- blob would end in the cursor's terminating NUL.
UPDATE Details SET Note = CAST(Note AS BLOB), Text = CAST(Text AS BLOB);
COMMIT;
