-- Stand-in server overlay on the bundled 1260 (istefta, Farsi): run after src/main/db/1260.sql, it makes
-- the server's copy newer than the one the app ships and adds one item, so an update has
-- something to fetch. Stripped columns are folded as LocalizedText.normalize folds a query.
INSERT INTO info (Version) VALUES ('2026121500');
INSERT INTO Details (No, Parent, Title, Question, Text, TitleStripped, QuestionStripped) VALUES
  (423, 2, 'فروش با عیب پنهان',
   'آیا می‌توانم خودروی کارکرده را بدون گفتن عیبی که می‌دانم بفروشم؟',
   'خیر. فروشنده باید عیبی را که می‌داند به خریدار بگوید.',
   'فروش با عیب پنهان',
   'ایا می‌توانم خودروی کارکرده را بدون گفتن عیبی که می‌دانم بفروشم؟');
-- the question in folder 2
INSERT INTO CRs (Entity1, EntityNo1, Entity2, EntityNo2) VALUES (60, 423, 51, 2);
-- the new row's blob columns, as in the bundled SQL
UPDATE Details SET Note = CAST(Note AS BLOB), Text = CAST(Text AS BLOB);
