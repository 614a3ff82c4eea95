-- Stand-in server overlay on the bundled 1259 (fatwa, Farsi): run after src/main/db/1259.sql, it makes
-- the server's copy newer than the one the app ships and adds one item, so an update has
-- something to fetch. Stripped columns are folded as LocalizedText.normalize folds a query.
INSERT INTO info (Version) VALUES ('2026121500');
INSERT INTO Details (No, Parent, Title, Text, TitleStripped, TextStripped) VALUES
  (144, 5, 'نماز شب',
   'نماز شب را می‌توان از پس از نماز عشا تا سپیده‌دم خواند.',
   'نماز شب',
   'نماز شب را می‌توان از پس از نماز عشا تا سپیده‌دم خواند.');
-- the new row's blob columns, as in the bundled SQL
UPDATE Details SET Text = CAST(Text AS BLOB);
