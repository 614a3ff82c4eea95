-- 1360: istefta (questions and answers), English. build.sh turns this into the SQLite file 1360.
PRAGMA page_size = 1024;
BEGIN;
CREATE TABLE info (Version TEXT);
-- Versions compare as strings: keep the width (yyyyMMddNN).
INSERT INTO info VALUES ('2026120100');

-- Folders of questions.
CREATE TABLE Entries (No INTEGER PRIMARY KEY, Title TEXT NOT NULL);
INSERT INTO Entries (No, Title) VALUES
  (1, 'Fasting'),
  (2, 'Trade'),
  (3, 'Fasting on a journey'),
  (4, 'Loans');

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
  (401, 1, 'Eating by mistake',
   'I forgot that I was fasting and ate something. Is my fast still valid?',
   'Yes. Eating by mistake does not break the fast; carry on fasting.'),
  (402, 1, 'Brushing the teeth',
   'May a fasting person brush their teeth?',
   'Yes, as long as nothing is swallowed.'),
  (411, 3, 'A short daily trip',
   'I travel a short distance to work every day. Do I fast?',
   'If the distance is shorter than the travel distance, you fast as usual.'),
  (412, 3, 'Home before noon',
   'I came home from a journey before noon and had eaten nothing. What do I do?',
   'Make the intention and complete the fast of that day.'),
  (421, 2, 'Paying later',
   'May I sell goods now and be paid a month later?',
   'Yes, when the price and the date are fixed at the time of the sale.'),
  (422, 2, 'A hidden defect',
   'The goods I bought had a hidden defect. What are my rights?',
   'You may return the goods, or keep them and ask for the difference in value.'),
  (431, 4, 'Extra on a loan',
   'May a lender ask for more than the amount of the loan?',
   'No. A condition of paying back more than was lent is not allowed.'),
  (432, 4, 'Late repayment',
   'The borrower cannot repay on time. What should the lender do?',
   'The lender should give the borrower time until repayment is possible.');
-- The body is the question, a blank line, then the answer.
UPDATE Details SET Reference = '1360/' || No, Text = Question || char(10) || char(10) || Text;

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
